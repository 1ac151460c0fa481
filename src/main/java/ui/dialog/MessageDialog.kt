/*
 * Generic message dialog. Its title, colours, message, buttons and extra content are set through
 * chained setters that return the dialog. Setting a title or button text also makes that view
 * visible, and the close image dismisses the dialog. showLoading disables both buttons and shows a
 * confirming label on the positive button, and hideLoading restores them.
 */
package ui.dialog

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.MessageOnlyContentBinding
import com.obdeza.net.R
import ui.extensions.getStringRes
import ui.extensions.setFocusScaleEffect
import ui.extensions.setVisible

class MessageDialog(
    context: Context,
) : BaseBindingDialog(context) {
    private val binding = MessageOnlyContentBinding.inflate(layoutInflater, frameBinding.container, true)

    override fun setupViews() {
        binding.closeImage.setOnClickListener(::onCloseClick)
        // Focus effects are only set up when the buttons are shown
        if (binding.negativeButton.visibility == View.VISIBLE) {
            binding.positiveButton.setFocusScaleEffect(1.25f)
            binding.negativeButton.setFocusScaleEffect(1.25f)
            binding.positiveButton.requestFocus()
        }
    }

    override fun showLoading() {
        binding.negativeButton.isEnabled = false
        binding.positiveButton.isEnabled = false
        binding.positiveButton.setText(getStringRes(R.string.confirming))
    }

    override fun hideLoading() {
        binding.negativeButton.isEnabled = true
        binding.positiveButton.isEnabled = true
        // This resets the positive label to the confirm string, which replaces any text given
        // through setPositiveText.
        binding.positiveButton.setText(getStringRes(R.string.confirm))
    }

    private fun onCloseClick(v: View) = dismiss()

    fun setTitle(text: String) =
        apply {
            binding.titleText.text = text
            binding.titleText.setVisible()
        }

    fun setTitleColor(color: Int) =
        apply {
            // color is treated as a colour resource id and resolved against the dialog's context.
            binding.titleText.setTextColor(ContextCompat.getColor(context, color))
        }

    fun setMessage(message: String) =
        apply {
            binding.message.text = message
        }

    fun setMessageColor(color: Int) =
        apply {
            binding.message.setTextColor(ContextCompat.getColor(context, color))
        }

    fun setPositiveText(text: String) =
        apply {
            binding.positiveButton.setText(text)
            binding.positiveButton.setVisible()
        }

    fun setNegativeText(text: String) =
        apply {
            binding.negativeButton.setText(text)
            binding.negativeButton.setVisible()
        }

    fun setPositiveListener(listener: View.OnClickListener) =
        apply {
            binding.positiveButton.setOnClickListener(listener)
        }

    fun setNegativeListener(listener: View.OnClickListener) =
        also {
            binding.negativeButton.setOnClickListener(listener)
        }

    fun setCustomView(view: View) =
        apply {
            // Each call adds another child, so repeated calls stack views in the container.
            binding.customContainer.addView(view)
            binding.customContainer.setVisible()
        }
}

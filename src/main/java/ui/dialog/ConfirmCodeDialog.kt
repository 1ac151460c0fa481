/*
 * Dialog with a numeric account field, a password field, a close button, a confirm button and a
 * link. Callers attach behaviour through chained setters that return the dialog. The confirm
 * listener receives the texts of both fields at click time. showLoading and hideLoading disable or
 * enable both buttons and switch the confirm label.
 */
package ui.dialog

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.view.View
import app.binding.SwitchAccountContentBinding
import com.obdeza.net.R
import ui.extensions.getStringRes
import ui.extensions.setFocusScaleEffect

class ConfirmCodeDialog(
    context: Context,
) : BaseBindingDialog(context) {
    private val binding = SwitchAccountContentBinding.inflate(layoutInflater, frameBinding.container, true)
    private var linkCallback: (() -> Unit)? = null

    override fun setupViews() {
        binding.accountInput.setEditTextInputType(InputType.TYPE_CLASS_NUMBER)
        // The filters cap the account at 9 characters and the password at 8, so any input beyond
        // those lengths is dropped.
        binding.accountInput.setEditTextFilters(arrayOf(InputFilter.LengthFilter(9)))
        binding.passwordInput.setAlphaNumericInput()
        binding.passwordInput.setEditTextFilters(arrayOf(InputFilter.LengthFilter(8)))
        binding.passwordInput.setRightIconClickListener(this::onToggleVisibility)
        // The password starts hidden. onToggleVisibility flips the icon's selected state and shows
        // the text only while it is selected.
        binding.passwordInput.setEditTextDisplay(false)

        binding.leftButton.setOnClickListener(::onCloseClick)
        binding.leftButton.setFocusScaleEffect(1.25f)
        binding.rightButton.setFocusScaleEffect(1.25f)
        // The link is routed through linkCallback, so clicking before setLinkListener is called
        // does nothing.
        binding.operateInformation.setOnClickListener(::onLinkClick)
    }

    override fun showLoading() {
        binding.leftButton.isEnabled = false
        binding.rightButton.isEnabled = false
        binding.rightButton.setText(getStringRes(R.string.confirming))
    }

    override fun hideLoading() {
        binding.leftButton.isEnabled = true
        binding.rightButton.isEnabled = true
        binding.rightButton.setText(getStringRes(R.string.confirm))
    }

    private fun onToggleVisibility(v: View) {
        v.isSelected = !v.isSelected
        binding.passwordInput.setEditTextDisplay(v.isSelected)
    }

    private fun onCloseClick(v: View) = dismiss()

    /**
     * Until this is called, the confirm button has no click handler from this class. A second call
     * replaces the first handler.
     */
    fun setConfirmListener(listener: (accountString: String, passwordString: String) -> Unit) =
        also {
            binding.rightButton.setOnClickListener {
                listener.invoke(
                    binding.accountInput.inputEditText,
                    binding.passwordInput.inputEditText,
                )
            }
        }

    fun setLinkListener(listener: () -> Unit) =
        also {
            linkCallback = listener
        }

    private fun onLinkClick(view: View) = linkCallback?.invoke()
}

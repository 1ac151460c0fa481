package ui.dialog

import android.content.Context
import android.text.InputFilter
import android.view.View
import app.binding.SetPasswordContentBinding
import com.obdeza.net.R
import ui.extensions.getStringRes
import ui.extensions.setFocusScaleEffect

/** One password input (alphanumeric, at most 8, shown or hidden by its eye) with a help link. */
class ConfirmInputDialog(
    context: Context,
) : BaseBindingDialog(context) {
    private val binding = SetPasswordContentBinding.inflate(layoutInflater, frameBinding.container, true)
    private var linkCallback: (() -> Unit)? = null

    override fun setupViews() {
        binding.passwordInput.setAlphaNumericInput()
        // Caps the typed text at 8 characters.
        binding.passwordInput.setEditTextFilters(arrayOf(InputFilter.LengthFilter(8)))
        binding.passwordInput.setRightIconClickListener(::onToggleVisibility)
        // Starts hidden; from here on the eye icon's selected state tracks whether the text is
        // shown.
        binding.passwordInput.setEditTextDisplay(false)
        binding.leftButton.setOnClickListener { dismiss() }
        binding.leftButton.setFocusScaleEffect(1.25f)
        binding.rightButton.setFocusScaleEffect(1.25f)
        // Goes through the field, so a listener set after setupViews still counts.
        binding.operateInformation.setOnClickListener { linkCallback?.invoke() }
    }

    override fun showLoading() {
        // Both buttons are off while a request runs, so it can't be sent twice or the dialog
        // closed midway.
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
        // The icon's selected state decides visibility: selected means the text is shown.
        v.isSelected = !v.isSelected
        binding.passwordInput.setEditTextDisplay(v.isSelected)
    }

    /** Called with the entered text when the right button is pressed. */
    fun setInputListener(listener: (String) -> Unit) =
        also {
            // Reads the text when the button is pressed, not when the listener is set.
            binding.rightButton.setOnClickListener { listener(binding.passwordInput.inputEditText) }
        }

    /** Called when the help link is pressed. */
    fun setLinkListener(listener: () -> Unit) =
        also {
            linkCallback = listener
        }
}

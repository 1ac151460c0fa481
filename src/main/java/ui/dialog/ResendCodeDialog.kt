/*
 * Dialog for entering a four-digit code, one digit per row, plus an email field whose button sends
 * a code. It runs in either bind mode or reset mode. Each mode has its own resend deadline, stored
 * in the companion object, so a countdown started in one dialog carries over to the next dialog of
 * the same mode. onCodeSent sets the deadline 60 seconds ahead and starts a coroutine that updates
 * the send button every second until it re-enables it. Typing a digit moves focus along the rows
 * to the confirm button, and setConfirmListener passes all four digits and the email to the
 * caller.
 */
package ui.dialog

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import app.binding.BindEmailContentBinding
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import com.obdeza.net.ui.customview.DialogInputRow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.extensions.getStringRes
import ui.extensions.setFocusScaleEffect

class ResendCodeDialog(
    context: Context,
    private val dialogTitle: String,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val bindMode: Boolean,
) : BaseBindingDialog(context) {
    private val binding = BindEmailContentBinding.inflate(layoutInflater, frameBinding.container, true)

    // Resend deadlines per mode, shared by all instances
    companion object {
        // A deadline of zero is always in the past, so isExpired returns true and the send button
        // starts enabled until a code is sent.
        private var resetDeadline: Long = 0L
        private var bindDeadline: Long = 0L
    }

    private val deadline: Long
        get() = if (bindMode) bindDeadline else resetDeadline

    private fun setDeadline(time: Long) {
        if (bindMode) {
            bindDeadline = time
        } else {
            resetDeadline = time
        }
    }

    private fun isExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        return deadline < currentTime
    }

    override fun setupViews() {
        binding.leftButton.setOnClickListener(::onCloseClick)
        binding.titleText.setText(dialogTitle)
        // Each row passes focus to the next one after a digit is typed. The fourth row passes
        // focus to the confirm button.
        setupInputRow(binding.firstInput, binding.secondInput)
        setupInputRow(binding.secondInput, binding.thirdInput)
        setupInputRow(binding.thirdInput, binding.fourthInput)
        setupInputRow(binding.fourthInput, binding.rightButton)
        // Because this runs in onCreate, reopening the dialog within 60 seconds of a send resumes
        // the countdown from the stored deadline.
        startCountdown()
        updateConfirmText()
        binding.leftButton.setFocusScaleEffect(1.25f)
        binding.rightButton.setFocusScaleEffect(1.25f)
    }

    override fun showLoading() {
        binding.leftButton.isEnabled = false
        binding.rightButton.isEnabled = false
        // updateConfirmText reads the right button's enabled flag, so it must run after the flags
        // change.
        updateConfirmText()
    }

    override fun hideLoading() {
        binding.leftButton.isEnabled = true
        binding.rightButton.isEnabled = true
        updateConfirmText()
    }

    private fun updateConfirmText() {
        val resId =
            if (bindMode) {
                // For example, in bind mode with the button disabled by showLoading, the label
                // becomes R.string.binding.
                if (binding.rightButton.isEnabled) R.string.bind else R.string.binding
            } else {
                if (binding.rightButton.isEnabled) R.string.get_back else R.string.get_backing
            }
        binding.rightButton.setText(getStringRes(resId))
    }

    private fun onCloseClick(v: View) = dismiss()

    private fun setupInputRow(
        inputRow: DialogInputRow,
        nextInputRow: View,
    ) {
        inputRow.setEditTextInputType(InputType.TYPE_CLASS_NUMBER)
        inputRow.setEditTextGravity(Gravity.CENTER)
        inputRow.setEditTextStringSize(context.resources.getDimension(R.dimen.f17dp))
        inputRow.setTextChangeListener(DigitInputWatcher(inputRow, nextInputRow))
    }

    // Keeps a single digit per row and moves focus to the next view
    private class DigitInputWatcher(
        val item: DialogInputRow,
        val nextView: View,
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {}

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {}

        override fun afterTextChanged(s: Editable?) {
            val text = s?.toString() ?: ""
            // Input longer than one character is cut to its first character, so "57" becomes "5".
            // An empty row after a deletion does nothing, and focus stays in that row.
            if (text.length > 1) {
                val digit = text.substring(0, 1)
                item.setEditTextString(digit)
            } else if (text.length == 1) {
                nextView.requestFocus()
            }
        }
    }

    private fun startCountdown() {
        if (isExpired()) {
            binding.emailInput.setTextButtonEnable(true)
            binding.emailInput.setTextButtonString(getStringRes(R.string.send_verification_mail))
        } else {
            binding.emailInput.setTextButtonEnable(false)
            // The loop runs on IO and switches to Main for each view update. The job belongs to
            // the given lifecycle scope.
            lifecycleScope.launch(Dispatchers.IO) {
                // Dividing by 1000 truncates, so 59,400 ms left gives 59, and the loop counts 59
                // ticks before re-enabling the button.
                var secondsLeft = ((deadline - System.currentTimeMillis()) / 1000).toInt()
                while (secondsLeft > 0) {
                    withContext(Dispatchers.Main) {
                        val text =
                            KmApplication.localContext.getString(
                                R.string.re_send,
                                "${secondsLeft}s",
                            )
                        binding.emailInput.setTextButtonString(text)
                    }
                    kotlinx.coroutines.delay(1000)
                    secondsLeft -= 1
                }
                withContext(Dispatchers.Main) {
                    binding.emailInput.setTextButtonEnable(true)
                    binding.emailInput.setTextButtonString(getStringRes(R.string.send_verification_mail))
                }
            }
        }
    }

    fun setSendListener(listener: (String) -> Unit) =
        also {
            // The listener receives the email field's text as it is when the button is clicked.
            binding.emailInput.setTextButtonClickListener { listener.invoke(binding.emailInput.inputEditText) }
        }

    fun onCodeSent() {
        // Only this mode's deadline moves, and later dialogs of the same mode see the new value.
        // startCountdown then disables the send button and begins counting down from 60.
        setDeadline(System.currentTimeMillis() + 60_000)
        startCountdown()
    }

    fun setConfirmListener(listener: (String, String, String, String, String) -> Unit) =
        also {
            binding.rightButton.setOnClickListener {
                // The listener receives the digits in row order, followed by the email text.
                listener.invoke(
                    binding.firstInput.inputEditText,
                    binding.secondInput.inputEditText,
                    binding.thirdInput.inputEditText,
                    binding.fourthInput.inputEditText,
                    binding.emailInput.inputEditText,
                )
            }
        }
}

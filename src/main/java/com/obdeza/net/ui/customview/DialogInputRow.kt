/*
 * Card-style input row that shows an optional left icon, hint, right icon and text button from
 * DialogInputRow attributes, then wraps the inner EditText with setters for text, size, filters,
 * input type, password display and listeners. Focus on the EditText becomes a card outline: the
 * stroke appears while the field is focused and drops to zero when focus leaves. Callers enable
 * the text button with setTextButtonEnable and attach its click handler with
 * setTextButtonClickListener.
 */
package com.obdeza.net.ui.customview

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.card.MaterialCardView
import app.binding.AccountInputRowBinding
import com.obdeza.net.R
import app.util.PasswordVisibility
import ui.extensions.setFocusScaleEffect
import ui.extensions.setVisible

class DialogInputRow
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    MaterialCardView(context, attrs, defStyle) {

    private val binding = AccountInputRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.DialogInputRow, 0, 0)
        // Each optional attribute acts only when present, so an absent icon or hint leaves that
        // view as the layout defines it.
        ta.getDrawable(R.styleable.DialogInputRow_dirLeftIcon)?.let {
            binding.leftImage.setImageDrawable(it)
            binding.leftImage.setVisible()
        }
        ta.getString(R.styleable.DialogInputRow_dirHint)?.let { hint ->
            binding.input.hint = hint
        }
        ta.getDrawable(R.styleable.DialogInputRow_dirRightIcon)?.let { rightIcon ->
            binding.rightImage.setVisible()
            binding.rightImage.setImageDrawable(rightIcon)
        }

        ta.getString(R.styleable.DialogInputRow_dirRightButtonText)?.let {
            binding.textButtonContainer.setVisible()
            binding.textButton.setText(it)
            // The button starts disabled whenever the button text attribute is set.
            binding.textButton.isEnabled = false
        }
        ta.recycle()

        // Focus changes on the EditText drive the card stroke through onEditFocusChanged.
        binding.input.setOnFocusChangeListener { view, hasFocus -> onEditFocusChanged(this, view, hasFocus) }
        binding.rightImage.setFocusScaleEffect(scale = 1.2f)
        binding.textButtonContainer.setFocusScaleEffect(scale = 1.1f)
    }

    // Current text of the field as a String, read again from editableText on every access.
    val inputEditText: String
        get() = binding.input.editableText.toString()

    fun setRightIconClickListener(listener: OnClickListener) = binding.rightImage.setOnClickListener(listener)

    fun setEditTextGravity(gravity: Int) {
        binding.input.gravity = gravity
    }

    // The size is in raw pixels, not sp, so callers must pass values that are already scaled.
    fun setEditTextStringSize(size: Float) = binding.input.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

    fun setEditTextFilters(filters: Array<InputFilter>) {
        binding.input.filters = filters
    }

    fun setEditTextString(string: String) = binding.input.setText(string)

    fun setAlphaNumericInput() {
        // The key listener accepts only ASCII letters and digits, and the raw input type
        // TYPE_CLASS_TEXT keeps the soft keyboard a text keyboard.
        binding.input.keyListener = DigitsKeyListener.getInstance("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789")
        binding.input.setRawInputType(InputType.TYPE_CLASS_TEXT)
    }

    fun setEditTextInputType(inputType: Int) = binding.input.setInputType(inputType)

    fun setEditTextDisplay(display: Boolean) = PasswordVisibility.setPasswordVisible(binding.input, display)

    fun setTextChangeListener(listener: TextWatcher) = binding.input.addTextChangedListener(listener)

    fun setTextButtonString(string: String) {
        binding.textButton.setText(string)
    }

    fun setTextButtonEnable(enable: Boolean) {
        // Toggles the container, which is also the view that receives the click listener set
        // below.
        binding.textButtonContainer.isEnabled = enable
    }

    fun setTextButtonClickListener(clickListener: OnClickListener) = binding.textButtonContainer.setOnClickListener(clickListener)

    private fun onEditFocusChanged(
        row: DialogInputRow,
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            // Stroke width is in pixels: 2 draws the outline while the field is focused, and 0
            // removes it.
            row.strokeWidth = 2
        } else {
            row.strokeWidth = 0
        }
    }
}

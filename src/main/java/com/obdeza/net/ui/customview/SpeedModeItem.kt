/*
 * Row with a radio button and up to three texts, set up from SpeedModeItem attributes. The sub
 * text and the clickable sub text are made visible only when their attribute is present. The
 * setters let callers change the main text, attach a click listener to the clickable text and
 * drive the radio button.
 */
package com.obdeza.net.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.SpeedModeItemBinding
import com.obdeza.net.R
import ui.extensions.setVisible

class SpeedModeItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding = SpeedModeItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.SpeedModeItem, 0, 0).apply {
            val textMain = getString(R.styleable.SpeedModeItem_smiText)
            if (textMain != null) {
                binding.tvText.text = textMain
            }
            val subText = getString(R.styleable.SpeedModeItem_smiSubText)
            // An absent attribute leaves the view with whatever visibility the layout gives it.
            if (subText != null) {
                binding.tvSubText.text = subText
                binding.tvSubText.setVisible()
            }
            val clickableSubText =
                getString(R.styleable.SpeedModeItem_smiClickableSubText)
            if (clickableSubText != null) {
                binding.tvClickableSubText.text = clickableSubText
                binding.tvClickableSubText.setVisible()
            }

            recycle()
        }
    }

    /**
     * Only the clickable sub text gets the listener, not the whole row.
     */
    fun setClickTextListener(clickListener: View.OnClickListener) {
        binding.tvClickableSubText.setOnClickListener(clickListener)
    }

    fun setMainText(string: String) {
        binding.tvText.text = string
    }

    fun setRadioBtnChecked(isChecked: Boolean) {
        binding.radioBtn.isChecked = isChecked
    }

    /**
     * Reads the radio button directly, so the result reflects user taps as well as
     * setRadioBtnChecked.
     */
    fun getRadioBtnChecked(): Boolean = binding.radioBtn.isChecked
}

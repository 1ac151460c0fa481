/*
 * Card-style button whose text, weight, size, colors and background image come from
 * RadiusTextButton XML attributes, read once in init. The three setters later replace the text,
 * the text color and the background color at runtime.
 */
package com.obdeza.net.ui.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.obdeza.net.R
import app.binding.RadiusTextButtonBinding

class RadiusTextButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {

    private val binding = RadiusTextButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Every attribute has a fallback, so a bare tag still gives a usable button: the layout's
        // own text, normal weight, the f14dp size, a transparent background and c_ffffff text.
        context.theme.obtainStyledAttributes(attrs, R.styleable.RadiusTextButton, 0, 0).apply {
            getString(R.styleable.RadiusTextButton_rtbText)?.let {
                binding.textView.text = it
            }
            val isBold = getBoolean(R.styleable.RadiusTextButton_rtbTextStyleBold, false)
            with(binding.textView) {
                // Derives from the current typeface, so only the weight changes.
                typeface = if (isBold) Typeface.create(
                    typeface, Typeface.BOLD
                ) else Typeface.create(typeface, Typeface.NORMAL)
            }
            getDrawable(R.styleable.RadiusTextButton_rtbBackgroundImage)?.let {
                binding.imgBackground.setImageDrawable(it)
            }

            // getDimension returns pixels, which is why the size is applied with COMPLEX_UNIT_PX
            // below; applying it as sp would scale it twice.
            val textSize = getDimension(
                R.styleable.RadiusTextButton_rtbTextSize,
                binding.root.context.resources.getDimension(R.dimen.f14dp)
            )
            binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

            val bgTint = getColor(
                R.styleable.RadiusTextButton_rtbBackgroundColor,
                ContextCompat.getColor(context, android.R.color.transparent)
            )
            binding.imgBackground.setBackgroundColor(bgTint)

            val textColor = getColor(
                R.styleable.RadiusTextButton_rtbTextColor,
                ContextCompat.getColor(context, R.color.c_ffffff)
            )
            binding.textView.setTextColor(textColor)
            // The typed array must not be read after recycle. Inside this apply block, isFocusable
            // resolves to the view, not the array.
            recycle()
            isFocusable = true
        }
    }

    fun setText(text: String) {
        binding.textView.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.textView.setTextColor(color)
    }
    fun setViewBackgroundColor(@ColorInt color: Int) {
        binding.imgBackground.setBackgroundColor(color)
    }

}

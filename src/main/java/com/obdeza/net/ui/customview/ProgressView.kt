/*
 * Card whose fill is driven by a layout guideline: setPercent turns a whole percent into a
 * fraction and moves the guideline to that position.
 */
package com.obdeza.net.ui.customview

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import app.binding.ProgressViewBinding

class ProgressView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyle: Int = 0
) : CardView(context, attr, defStyle) {

    private val binding = ProgressViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var percent: Float = 0f
    private var animator: ValueAnimator? = null


    private fun updateGuideline() {
        binding.guideline.setGuidelinePercent(percent)
    }

    //Converts percentage to fraction.
    private fun percentToFraction(value: Int) = (value.toFloat() / 100)

    /**
     * Example: 45 becomes 0.45f. Values are not clamped, so 150 yields 1.5f and is passed to the
     * guideline unchanged.
     */
    fun setPercent(value: Int) {
        animator?.cancel()
        percent = percentToFraction(value)
        updateGuideline()
    }
}

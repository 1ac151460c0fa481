/*
 * Draws a single rounded rectangle in the main color with a blur mask filter, centred in the view.
 * setMaskBlur stores the rectangle size, picks the blur kind and redraws. onDraw then centres the
 * rectangle and moves each edge by its own pixel shift. The view renders in a software layer so
 * the blur filter takes effect.
 */
package com.obdeza.net.ui.customview

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.obdeza.net.R

class LightFocusMaskView(
    context: Context?,
    attrs: AttributeSet?
) : View(context, attrs) {
    private var blurRadius = 0f
    /**
     * Height of the drawn rectangle, separate from the view's own height, which onDraw reads
     * through getHeight().
     */
    private var height = 0f
    var currentWidth = 0f
        private set
    var rightShiftPx = 0
    var leftShiftPx = 0
    var topShiftPx = 0
    var bottomShiftPx = 0
    /**
     * A negative value makes onDraw use half the rectangle height, which gives fully rounded ends.
     */
    var innerCornerRadius = -1f// Note: default to half of height

    private lateinit var lightPaint: Paint

    init {
        initPaint()
    }

    private fun initPaint() {
        lightPaint = Paint()
        setLayerType(LAYER_TYPE_SOFTWARE, null)// Note: for blur
        lightPaint.color = ContextCompat.getColor(context, R.color.main_color)
    }

    fun setMaskBlur(currentWidth: Float, height: Float, blurRadius: Float, blurStyle: Int) {
        this.blurRadius = blurRadius
        this.height = height
        this.currentWidth = currentWidth
        // Radii below 0.1 are raised to 0.1 because BlurMaskFilter rejects a radius that is not
        // positive.
        val realBlurRadius = if (blurRadius < 0.1f) 0.1f else blurRadius
        // Styles 0 to 3 map to INNER, NORMAL, SOLID and OUTER. Any other value keeps the filter
        // already on the paint.
        when (blurStyle) {
            0 ->
                lightPaint.setMaskFilter(
                    BlurMaskFilter(
                        realBlurRadius,
                        BlurMaskFilter.Blur.INNER
                    )
                )
            1 ->
                lightPaint.setMaskFilter(
                    BlurMaskFilter(
                        realBlurRadius,
                        BlurMaskFilter.Blur.NORMAL
                    )
                )
            2 ->
                lightPaint.setMaskFilter(
                    BlurMaskFilter(
                        realBlurRadius,
                        BlurMaskFilter.Blur.SOLID
                    )
                )
            3 ->
                lightPaint.setMaskFilter(
                    BlurMaskFilter(
                        realBlurRadius,
                        BlurMaskFilter.Blur.OUTER
                    )
                )
        }
        invalidate()// make blur effect visible
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Example: a view 200 px wide with currentWidth 100 gives left 50 and right 150 before the
        // shifts. Each shift moves only its own edge, so a positive leftShiftPx narrows the shape
        // and a positive rightShiftPx widens it.
        val left = (width - currentWidth) / 2 + leftShiftPx
        val top = (getHeight() - height) / 2 + topShiftPx
        val right = (width - currentWidth) / 2 + currentWidth + rightShiftPx
        val bottom = (getHeight() - height) / 2 + height + bottomShiftPx
        val realInnerCornerRadius = if (innerCornerRadius < 0) height / 2 else innerCornerRadius
        canvas.drawRoundRect(left, top, right, bottom, realInnerCornerRadius, realInnerCornerRadius, lightPaint)
    }
}

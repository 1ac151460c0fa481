/*
 * LinearLayout that clips itself and its children to a shape built from cornerRadius, the current
 * bounds and a CornerType. The path is rebuilt whenever the size changes or a new corner type is
 * set. Both draw and dispatchDraw clip the canvas to the path inside a save/restore pair. A
 * non-zero shadow color from XML wins over any color later passed to the outline shadow setters.
 */
package com.obdeza.net.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import com.obdeza.net.R

class RoundedLinearLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    private var cornerType = CornerType.ALL

    private var cornerRadius = 0f
    private var elevation = 0f
    private var shadowColor = 0

    private val bounds = RectF()
    private val clipPath = Path()

    open fun isCornerClipEnabled(): Boolean = true

    init {
        context.obtainStyledAttributes(
            attributeSet, R.styleable.RoundedLinearLayout, 0, 0
        ).apply {
            // -1 marks an unset attribute; out-of-range values are ignored and the type stays ALL.
            val ti = getInt(R.styleable.RoundedLinearLayout_rllCornerType, -1)
            setCornerRadius(
                getDimensionPixelSize(R.styleable.RoundedLinearLayout_rllCornerRadius, 0)
                    .toFloat()
            )
            if (ti >= 0 && ti < CornerType.entries.size) {
                cornerType = CornerType.entries[ti]
            }
            // 0 means no custom shadow color. A custom color is applied only on API 28+, and the
            // overridden setters below keep it in place.
            shadowColor = getInt(R.styleable.RoundedLinearLayout_rllShadowColor, 0)
            if (CornerType.isAtLeastAndroidP && shadowColor != 0) {
                outlineSpotShadowColor = shadowColor
            }
            recycle()
        }
    }

    fun setCornerType(type: CornerType) {
        cornerType = type
        updatePath()
    }

    fun getCornerType(): CornerType = cornerType

    /**
     * Only stores the value; the path picks it up on the next updatePath, which runs on a size
     * change or setCornerType.
     */
    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
    }

    /**
     * Before the first onSizeChanged, bounds is empty, so the path is empty too.
     */
    open fun updatePath() {
        clipPath.apply {
            reset()
            addRoundRect(
                bounds, cornerRadius, cornerRadius, Path.Direction.CW
            )
            cornerType.clipTo(clipPath, bounds, cornerRadius, Path.Direction.CW)
            close()
        }
    }

    open fun onOutlineUpdate() {}

    override fun dispatchDraw(canvas: Canvas) {
        val save = canvas.save()
        // Children are always clipped, even when isCornerClipEnabled returns false.
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun draw(canvas: Canvas) {
        val save = canvas.save()
        if (isCornerClipEnabled()) {
            canvas.clipPath(clipPath)
        }
        super.draw(canvas)
        canvas.restoreToCount(save)
    }

    /**
     * Bounds span the whole view in local coordinates, e.g. 300x120 gives 0,0 to 300,120.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.apply {
            left = 0f
            top = 0f
            right = w.toFloat()
            bottom = h.toFloat()
        }
        updatePath()
        if (!CornerType.isAtLeastAndroidP && elevation > 0f) {
            onOutlineUpdate()
        }
    }

    /**
     * Elevation is recorded only below API 28, where onSizeChanged uses it to call the
     * onOutlineUpdate hook.
     */
    override fun setElevation(elevation: Float) {
        Log.d(TAG, "$tag setElevation() called with: elevation = $elevation")
        if (!CornerType.isAtLeastAndroidP) {
            this.elevation = elevation
        }
        super.setElevation(elevation)
    }

    override fun setOutlineAmbientShadowColor(color: Int) {
        Log.d(TAG, "$tag setOutlineAmbientShadowColor: ")
        super.setOutlineAmbientShadowColor(if (shadowColor != 0) shadowColor else color)
    }

    override fun setOutlineSpotShadowColor(color: Int) {
        Log.d(TAG, "$tag setOutlineSpotShadowColor: ")
        super.setOutlineSpotShadowColor(if (shadowColor != 0) shadowColor else color)
    }

    companion object {
        private const val TAG = "RoundedLinearLayout"
    }
}

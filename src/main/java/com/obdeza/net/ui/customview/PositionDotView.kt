/*
 * Horizontal, centred position indicator rebuilt from scratch on each updateDots call. A wide
 * rectangle marks the selected position, small dots mark the others, and fixed gaps separate them.
 */
package com.obdeza.net.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import com.obdeza.net.R

class PositionDotView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun updateDots(
        count: Int,
        selectedIndex: Int
    ) {
        // Old children are removed first, so repeated calls never stack indicators.
        removeAllViews()
        // Example: count 3 with selectedIndex 1 adds dot, space, rectangle, space, dot, which is
        // five children. A count of 0 leaves the view empty, and an index outside 0 until count
        // shows only dots.
        for (i in 0 until count) {
            // add space
            if (i > 0) {
                addView(Space(context).apply { layoutParams = LayoutParams(context.resources.getDimensionPixelSize(R.dimen.f7dp), context.resources.getDimensionPixelSize(R.dimen.f7dp)) })
            }
            val dotView = ImageView(context)
            if (i == selectedIndex) {
                dotView.layoutParams = LayoutParams(context.resources.getDimensionPixelSize(R.dimen.f27dp), context.resources.getDimensionPixelSize(R.dimen.f7dp))
                dotView.setImageResource(R.drawable.position_rect)
            } else {
                dotView.layoutParams = LayoutParams(context.resources.getDimensionPixelSize(R.dimen.f7dp), context.resources.getDimensionPixelSize(R.dimen.f7dp))
                dotView.setImageResource(R.drawable.position_dot)
            }
            addView(dotView)
        }
    }
}

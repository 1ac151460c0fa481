/*
 * Title bar that fills its title and left image from the CustomTitleBar layout attributes and
 * exposes the left image for click handling and focus requests. The binding is public, so callers
 * can also reach the inflated children directly.
 */
package com.obdeza.net.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.CustomTitleBarBinding
import com.obdeza.net.R
import ui.extensions.setFocusScaleEffect

class CustomTitleBar
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    // Inflated with attachToParent set to true, so the layout's views become children of this
    // FrameLayout during construction.
    val binding = CustomTitleBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTitleBar, 0, 0)
        // A null title or drawable simply leaves the view empty.
        val title = ta.getString(R.styleable.CustomTitleBar_ctbTitle)
        val leftImage = ta.getDrawable(R.styleable.CustomTitleBar_ctbLeftImage)
        // Recycled right after both values are read and before they are applied to the views.
        ta.recycle()

        binding.tvTitle.text = title
        binding.imgLeft.setImageDrawable(leftImage)

        binding.imgLeft.setFocusScaleEffect(scale = 1.2f)
    }

    fun setLeftImgClickListener(clickListener: View.OnClickListener) {
        binding.imgLeft.setOnClickListener(clickListener)
    }

    fun requestLeftImageFocus() {
        binding.imgLeft.requestFocus()
    }
}

/*
 * Card button that shows an icon and a label from MyPageAccountButton attributes and scales the
 * whole card on focus.
 */
package com.obdeza.net.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import app.binding.AccountButtonBinding
import com.obdeza.net.R
import ui.extensions.setFocusScaleEffect

class MyPageAccountButton
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    MaterialCardView(context, attrs, defStyle) {

    private val binding = AccountButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        // A missing drawable clears the image.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.MyPageAccountButton, 0, 0)
        // The label changes only when the text attribute is present, so otherwise the layout's own
        // text remains.
        ta.getString(R.styleable.MyPageAccountButton_mpabText)?.let {
            binding.text.text = it
        }
        binding.image.setImageDrawable(ta.getDrawable(R.styleable.MyPageAccountButton_mpabIcon))
        ta.recycle()
        // The scale effect of 1.2 applies to the card itself, not to one of its children.
        setFocusScaleEffect(scale = 1.2f)
    }
}

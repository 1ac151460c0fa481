/*
 * Row layout with a left image, title, sub content and right image, each set from MyPageRowItem
 * attributes only when that attribute is present. After inflation, only the sub content can be
 * changed, through setSubContent.
 */
package com.obdeza.net.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.InfoRowBinding
import com.obdeza.net.R

class MyPageRowItem
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private val binding = InfoRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.MyPageRowItem, 0, 0)
        // A missing attribute leaves the matching view as inflated rather than clearing it.
        ta.getDrawable(R.styleable.MyPageRowItem_mpriLeftImage)?.let {
            binding.leftImage.setImageDrawable(it)
        }
        ta.getString(R.styleable.MyPageRowItem_mpriTitle)?.let {
            binding.titleText.text = it
        }
        ta.getString(R.styleable.MyPageRowItem_mpriSubContent)?.let {
            binding.subContent.text = it
        }
        ta.getDrawable(R.styleable.MyPageRowItem_mpriRightImage)?.let {
            binding.rightImage.setImageDrawable(it)
        }
        ta.recycle()
    }

    // Overwrites any sub content that was set from attributes.
    fun setSubContent(string: String) {
        binding.subContent.text = string
    }
}

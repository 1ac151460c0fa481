/*
 * Title row with an image, a loading indicator and a remaining-price text. The title and image
 * come from PriceTitleInfo attributes. The loading indicator is passed to fadeOut once a price is
 * shown or when hideLoading is called.
 */
package com.obdeza.net.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CustomPriceTitleInfoBinding
import com.obdeza.net.R
import ui.extensions.fadeOut

class PriceTitleInfo
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle) {

    private val binding = CustomPriceTitleInfoBinding.inflate(LayoutInflater.from(context), this)

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.PriceTitleInfo, 0, 0)
        ta.getString(R.styleable.PriceTitleInfo_ptiTitle)?.let {
            binding.tvTitle.text = it
        }
        // A missing drawable clears the image.
        binding.img.setImageDrawable(ta.getDrawable(R.styleable.PriceTitleInfo_ptiImage))
        ta.recycle()
    }

    fun hideLoading() {
        fadeOut(binding.imgLoading)
    }

    // A null value is ignored, so the loading indicator stays and the text is unchanged.
    fun showPriceText(s: String?) {
        if (s != null) {
            fadeOut(binding.imgLoading)
            binding.tvRemain.text = s
        }
    }
}

/*
 * Card that shows one PriceDataItem. bind copies the item's texts, colors and discount badge into
 * the inflated views, starts or stops the loading animation, and then stores the item in bindData
 * so callers can tell which item the card shows.
 */
package com.obdeza.net.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import app.binding.PriceItemBinding
import app.pricing.PriceDataItem
import ui.extensions.setInvisible
import ui.extensions.setVisible
import ui.extensions.stopAnimations

class PriceUiItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this card.
     */
    private val binding = PriceItemBinding.inflate(LayoutInflater.from(context), this, true)
    var bindData: PriceDataItem? = null
        private set

    fun bind(data: PriceDataItem) {
        with(binding) {
            tvDays.text = data.duration
            tvPrice.text = data.price
            tvCurrency.text = data.currency
            tvDesc.text = data.desc
            tvPrice.setTextColor(data.dollarTextColor)
            imgDiscount.setImageResource(data.discountBg)
            tvDiscount.setTextColor(data.discountTextColor)

            // The badge text and image are shown only for a percent above zero, e.g. 15 is
            // formatted into R.string.discount_percent; a zero, negative or null percent hides
            // both.
            data.discountPercent?.let {
                if (it > 0) {
                    tvDiscount.setVisible()
                    imgDiscount.setVisible()
                    tvDiscount.text =
                        KmApplication.localContext.getString(R.string.discount_percent, it)
                } else {
                    tvDiscount.setInvisible()
                    imgDiscount.setInvisible()
                }
            } ?: run {
                tvDiscount.setInvisible()
                imgDiscount.setInvisible()
            }

            // A false showLoading goes through hideLoading, the same call callers can make
            // directly.
            if (data.showLoading) {
                imgLoading.playAnimation()
            } else {
                hideLoading()
            }
        }
        // Set last, after every view is updated; the setter is private, so only bind changes it.
        bindData = data
    }

    fun hideLoading() {
        binding.imgLoading.stopAnimations()
    }
}

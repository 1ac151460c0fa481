/*
 * Holds one price option's data: duration, price, nullable discount and currency, selection and
 * loading flags, and style ints.
 */
package app.pricing

/**
 * isSelected is the only var, so it can change in place, which also changes equals and hashCode.
 */
data class PriceDataItem(
    val id: Int,
    val duration: String,
    val price: String,
    val discountPercent: Float?,
    var isSelected: Boolean,
    val showLoading: Boolean,
    val currency: String?,
    val desc: String,
    // 自定义样式
    val dollarTextColor: Int,
    val discountBg: Int,
    val discountTextColor: Int
)

package app.pricing

/** The price page: the remaining days and data, and the plans. */
data class PriceStats(val dayText: String?, val dataText: String?, val prices: List<PriceDataItem>)

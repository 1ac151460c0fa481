package app.buyhistory

import com.obdeza.net.network.api.model.BuyRecord

/** One page of the purchase records. */
data class BuyHistoryUiStats(
    val isLoading: Boolean,
    val records: List<BuyRecord>,
    val hasNext: Boolean,
    val hasPrevious: Boolean
)

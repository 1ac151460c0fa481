package app.renverix

import com.obdeza.net.network.api.model.UsedRecord

/** One page of the usage records. */
data class UsedRecordUiStats(
    val isLoading: Boolean,
    val isEmpty: Boolean,
    val currentPage: Int,
    val pageCount: Int,
    val items: List<UsedRecord>
)

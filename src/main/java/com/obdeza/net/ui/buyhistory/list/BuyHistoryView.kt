package com.obdeza.net.ui.buyhistory.list

import com.obdeza.net.network.api.model.BuyRecord

/** What a buy history row asks of its screen. */
interface BuyHistoryView {
    /**
     * Called before deleting. position is the row's adapter position at click time and can be
     * NO_POSITION.
     */
    fun confirmDelete(position: Int, data: BuyRecord)
}

package com.obdeza.net.ui.main

import app.ui.ApiResult
import com.obdeza.net.network.api.model.VpnLine

class ServerSelectAction(
    private val activity: MainActivity,
    private val result: ApiResult
) : () -> Unit {
    /**
     * Assumes the result is a Success carrying the offered line; any other ApiResult throws a
     * ClassCastException.
     */
    override fun invoke() {
        activity.mainViewModel.selectServer((result as ApiResult.Success<*>).data as VpnLine)
    }
}

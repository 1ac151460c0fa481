package com.obdeza.net.ui.main

import api.ApiResult

class ServerSelectAction(
    private val activity: MainActivity,
    private val result: ApiResult
) : () -> Unit {
    /**
     * Assumes the result is a Success; any other ApiResult throws a ClassCastException.
     */
    override fun invoke() {
        activity.mainViewModel.selectServer((result as ApiResult.Success).data())
    }
}

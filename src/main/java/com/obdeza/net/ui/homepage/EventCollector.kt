package com.obdeza.net.ui.homepage

import app.api.ApiResult
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(private val fragment: HomePageFragment) : FlowCollector<ApiResult> {
    override suspend fun emit(value: ApiResult) = handleEvent(value)

    /**
     * Errors open a dialog through the activity; notices become toasts; other results are dropped.
     */
    private fun handleEvent(event: ApiResult) {
        when (event) {
            is ApiResult.ApiResultError -> fragment.withActivity(ShowCommonDialogAction(event))
            is ApiResult.Notice -> fragment.commonDialog?.showToast(event.message)
            else -> Unit
        }
    }
}

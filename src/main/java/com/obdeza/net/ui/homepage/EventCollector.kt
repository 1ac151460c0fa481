/*
 * Routes one-off events from the home view model. An error opens a message-only dialog through the
 * fragment's activity, a toast event shows a toast, and every other result is dropped.
 */
package com.obdeza.net.ui.homepage

import app.ui.ApiResult
import app.util.UiUtils
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(private val fragment: HomePageFragment) : FlowCollector<ApiResult> {
    override suspend fun emit(value: ApiResult) = handleEvent(value)

    private fun handleEvent(event: ApiResult) {
        when (event) {
            is ApiResult.Error -> fragment.withActivity(ShowCommonDialogAction(event))
            is ApiResult.ShowToast -> UiUtils.showToast(fragment.requireContext(), event.message)
            else -> Unit
        }
    }
}

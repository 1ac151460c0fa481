package com.obdeza.net.viewmodel.buyhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.buyhistory.BuyHistoryUiStats
import app.network.BackendApi
import app.network.HttpUtils
import app.ui.ApiResult
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.BaseResponseModel
import com.obdeza.net.network.api.model.BuyRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.extensions.getStringRes
import java.io.IOException

/** Pages through the account's purchases at the backend and deletes them one by one. */
class BuyHistoryViewModel : ViewModel() {
    /**
     * Starts in the loading state with no rows and with neither a next nor a previous page.
     */
    private val state = MutableStateFlow<ApiResult>(ApiResult.BuyHistory(BuyHistoryUiStats(true, emptyList(), false, false)))

    /** The page shown, as [ApiResult.BuyHistory]. */
    val uiState: Flow<ApiResult> = state

    /**
     * Buffered, so sends from call usually do not suspend while nothing collects. receiveAsFlow
     * hands each event to only one collector.
     */
    private val results = Channel<ApiResult>(Channel.BUFFERED)

    /** [ApiResult.Deleted] after a delete, [ApiResult.Error] with the backend's message when a call fails. */
    val events: Flow<ApiResult> = results.receiveAsFlow()

    private var pageSize = 0
    /**
     * Pages are counted from 1. The index changes only after a requested page has arrived.
     */
    private var pageIndex = 1

    fun setPageSize(size: Int) {
        pageSize = size
    }

    fun loadRecords(account: Account) = load(account, 1)

    fun loadNextPage(account: Account) = load(account, pageIndex + 1)

    /**
     * On page 1 this asks for page 0, which load drops.
     */
    fun loadPreviousPage(account: Account) = load(account, pageIndex - 1)

    fun deleteRecord(record: BuyRecord, account: Account) {
        viewModelScope.launch {
            // Deleted is sent only when the call succeeded. The list is not reloaded here.
            call { BackendApi.deleteBuyRecord(account, record.recordID) }?.let { results.send(ApiResult.Deleted) }
        }
    }

    private fun load(account: Account, index: Int) {
        // Nothing is asked for before the list's height has given the page size.
        if (pageSize <= 0 || index < 1) return
        viewModelScope.launch {
            // The cast holds because the shown code only ever stores ApiResult.BuyHistory in
            // state.
            val shown = (state.value as ApiResult.BuyHistory).uiStats
            state.value = ApiResult.BuyHistory(shown.copy(isLoading = true))
            val page = call { BackendApi.buyRecords(account, index, pageSize) }?.data
            if (page == null) {
                // On failure the rows already shown stay, only the loading mark is cleared, and
                // pageIndex keeps its old value.
                state.value = ApiResult.BuyHistory(shown.copy(isLoading = false))
                return@launch
            }
            pageIndex = index
            // For example, page 2 with a page size of 10 and a total of 25 gives 20 < 25, so a
            // next page exists; with a total of 20 there is none.
            val hasNext = index * pageSize < page.total
            state.value = ApiResult.BuyHistory(BuyHistoryUiStats(false, page.list, hasNext, hasPrevious = index > 1))
        }
    }

    /** The reply when it succeeded; null once a failure (Status not 1, or no network) is sent as an error. */
    private suspend fun <T> call(request: () -> BaseResponseModel<T>): BaseResponseModel<T>? {
        val response = try {
            // Only an IOException is turned into an error event. Any other exception propagates
            // out of the coroutine.
            withContext(Dispatchers.IO) { request() }
        } catch (e: IOException) {
            results.send(ApiResult.Error(getStringRes(R.string.network_error)))
            return null
        }
        if (response.status == HttpUtils.STATUS_OK) return response
        results.send(ApiResult.Error(response.msg))
        return null
    }
}

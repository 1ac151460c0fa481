package app.renverix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.BackendApi
import app.network.HttpUtils
import app.ui.ApiResult
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.extensions.getStringRes
import java.io.IOException

/** Pages through the account's usage records (one a day) at the backend. */
class UsedRecordViewModel : ViewModel() {
    /**
     * Buffered, so send only suspends once the buffer is full. receiveAsFlow hands each result to
     * one collector only.
     */
    private val results = Channel<ApiResult>(Channel.BUFFERED)

    /** Each page as [ApiResult.UsedRecord], first while it loads; [ApiResult.Error] when a call fails. */
    val recordResults: Flow<ApiResult> = results.receiveAsFlow()

    private var pageSize = 0
    /**
     * Page 1 and no pages until the first load. loadPrevious and loadNext step from the
     * currentPage of the last page shown.
     */
    private var shown = UsedRecordUiStats(true, false, 1, 0, emptyList())

    fun setPageSize(size: Int) {
        pageSize = size
    }

    fun loadPage(account: Account) = load(account, 1)

    /**
     * On page 1 this asks for page 0, which load() ignores.
     */
    fun loadPrevious(account: Account) = load(account, shown.currentPage - 1)

    fun loadNext(account: Account) = load(account, shown.currentPage + 1)

    private fun load(account: Account, page: Int) {
        // Nothing is asked for before the list's height has given the page size.
        if (pageSize <= 0 || page < 1) return
        viewModelScope.launch {
            // The last page stays listed while the next loads. isEmpty is cleared so the empty
            // view does not cover the loading one.
            results.send(ApiResult.UsedRecord(shown.copy(isLoading = true, isEmpty = false)))
            val response = try {
                withContext(Dispatchers.IO) { BackendApi.usageRecords(account, page, pageSize) }
            } catch (e: IOException) {
                null
            }
            val records = response?.data
            if (response?.status == HttpUtils.STATUS_OK && records != null) {
                // Rounded up: 25 records at 10 a page make 3 pages, and 0 records make 0.
                val pageCount = (records.total + pageSize - 1) / pageSize
                shown = UsedRecordUiStats(false, records.total == 0, page, pageCount, records.list)
                results.send(ApiResult.UsedRecord(shown))
            } else {
                // On failure the last page shown stays, with its currentPage unchanged, and the
                // error follows.
                results.send(ApiResult.UsedRecord(shown.copy(isLoading = false)))
                results.send(ApiResult.Error(response?.msg ?: getStringRes(R.string.network_error)))
            }
        }
    }
}

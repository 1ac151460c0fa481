package app.message

import android.net.Uri
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.BackendApi
import app.network.HttpUtils
import app.ui.ApiResult
import com.obdeza.net.KmApplication
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.BaseResponseModel
import com.obdeza.net.network.api.model.ReplyMessage
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.extensions.getStringRes

/**
 * The contact service's messages: leaving one with an optional picture, and the history page by
 * page, with delete and the attached picture.
 */
class MessageViewModel : ViewModel() {
    /**
     * Buffered, so a send does not wait for a collector; each result goes to one collector.
     */
    private val submitted = Channel<ApiResult>(Channel.BUFFERED)
    private val failures = Channel<ApiResult>(Channel.BUFFERED)
    /**
     * State only ever holds a MessageList, which the cast in load relies on.
     */
    private val state = MutableStateFlow<ApiResult>(ApiResult.MessageList(MessageListStats(true, emptyList(), false, false)))
    /**
     * Zero until setPageSize; a load then asks for one message and shows none.
     */
    private var pageSize = 0
    private var page = 0
    private var loadJob: Job? = null

    /** The shown page of the history, as [ApiResult.MessageList]. */
    val uiState: StateFlow<ApiResult>
        get() = state

    /** What went wrong with a page, a delete, as [ApiResult.Error]. */
    val errors: Flow<ApiResult> = failures.receiveAsFlow()

    /** How each submit ended: [ApiResult.Deleted] when the message was left, else [ApiResult.Error]. */
    fun results(): Flow<ApiResult> = submitted.receiveAsFlow()

    fun submitLeaveMessage(text: String, account: Account, photo: Uri?) {
        viewModelScope.launch {
            val result = call {
                // Runs inside call, so the picture is read on the IO dispatcher; an unreadable Uri
                // gives the network error.
                val picture = photo?.let { uri ->
                    KmApplication.appContext.contentResolver.openInputStream(uri)!!
                        .use { Base64.encodeToString(it.readBytes(), Base64.NO_WRAP) }
                }
                BackendApi.leaveMessage(account, text, picture.orEmpty())
            }
            // Success is reported as Deleted, the result the submit screen reads.
            submitted.send(if (result is ApiResult.Success<*>) ApiResult.Deleted else result)
        }
    }

    fun setPageSize(size: Int) {
        pageSize = size
    }

    fun loadFirstPage(account: Account) = load(account, 0)

    fun nextPage(account: Account) = load(account, page + 1)

    fun previousPage(account: Account) = load(account, page - 1)

    fun delete(account: Account, message: ReplyMessage) {
        viewModelScope.launch {
            val result = call { BackendApi.deleteMessage(account, message.messageID) }
            // On success reloads the same page so the deleted message disappears.
            if (result is ApiResult.Success<*>) load(account, page) else failures.send(result)
        }
    }

    /** The picture attached to [message]: [ApiResult.ShowMessageFile] with its base64 text, or [ApiResult.Error]. */
    suspend fun messageFile(account: Account, message: ReplyMessage): ApiResult {
        val result = call { BackendApi.messageFile(account, message.messageID) }
        return if (result is ApiResult.Success<*>) ApiResult.ShowMessageFile(true, result.data as String) else result
    }

    /** Shows page [index] (from 0); a newer load replaces one still running. */
    private fun load(account: Account, index: Int) {
        // Cancelling lets only the newest load write the state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Keeps the items shown while loading, so the list stays in place.
            val shown = (state.value as ApiResult.MessageList).uiStats
            state.value = ApiResult.MessageList(shown.copy(isLoading = true))
            // One message more than the page holds tells whether a next page exists.
            val result = call { BackendApi.messages(account, index * pageSize, pageSize + 1) }
            if (result !is ApiResult.Success<*>) {
                // On failure the previous items stay and the page index is unchanged.
                state.value = ApiResult.MessageList(shown.copy(isLoading = false))
                failures.send(result)
                return@launch
            }
            @Suppress("UNCHECKED_CAST")
            val items = result.data as List<ReplyMessage>
            // A page left empty by a delete gives way to the one before it.
            if (items.isEmpty() && index > 0) return@launch load(account, index - 1)
            // The page index advances only when a page has loaded.
            page = index
            // Example: pageSize 10, index 2 asks from 20 for 11; 11 back shows 10 with hasNext
            // true.
            state.value = ApiResult.MessageList(MessageListStats(false, items.take(pageSize), index > 0, items.size > pageSize))
        }
    }

    /** The backend's reply as [ApiResult.Success] with its data, or [ApiResult.Error] with its message. */
    private suspend fun <T> call(request: () -> BaseResponseModel<T>): ApiResult = try {
        val response = withContext(Dispatchers.IO) { request() }
        // Only IOException is caught; a JsonDataException from a bad reply reaches the launching
        // coroutine.
        if (response.status == HttpUtils.STATUS_OK) ApiResult.Success(response.data) else ApiResult.Error(response.msg)
    } catch (e: IOException) {
        ApiResult.Error(getStringRes(R.string.network_error))
    }
}

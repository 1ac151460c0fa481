package home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.home.HomePageStats
import app.network.BackendApi
import app.network.HttpUtils
import app.prefs.PrefsStore
import app.ui.ApiResult
import app.util.AppPreferences
import app.vpn.state.VpnState
import com.obdeza.net.R
import com.obdeza.net.network.api.model.VpnLine
import events.LineSearchEvents
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.extensions.getStringRes
import java.io.IOException

/**
 * The home page's state: the VPN lines (the backend's, cached, or the bundled ones), the selected
 * line (the stored choice, else the first line) and the connection state.
 */
class HomeViewModel : ViewModel() {
    /**
     * Starts from the stored list, so the page has lines before any fetch.
     */
    private val lines = MutableStateFlow(AppPreferences.getLineList())
    /**
     * Seeded with the current state; onAttach keeps it current afterwards.
     */
    private val status = MutableStateFlow(VpnState.status)
    /**
     * Buffered, so sending an error does not hold up the fetch while nobody collects.
     */
    private val eventChannel = Channel<ApiResult>(Channel.BUFFERED)
    private var statusSubscription: Disposable? = null

    val lineState: Flow<ApiResult> =
        combine(lines, PrefsStore.GlobalPrefs.selectedLineIds, status) { list, selectedId, state ->
            // A user who never picked a line is shown the first one, stored so every reader finds it.
            val line = list.find { it.id == selectedId }
                ?: list.firstOrNull()?.also { if (selectedId == 0) PrefsStore.GlobalPrefs.selectedLineId = it.id }
            ApiResult.HomePage(HomePageStats(line, state, state, list))
        }

    val events: Flow<ApiResult> = eventChannel.receiveAsFlow()

    /** Follows the connection state from the page's (latest) attach on. */
    fun onAttach() {
        // Disposed first, so attaching again leaves only one subscription.
        statusSubscription?.dispose()
        statusSubscription = VpnState.statusObservable.subscribe { status.value = it }
    }

    override fun onCleared() {
        statusSubscription?.dispose()
    }

    /** Fetches the lines again; the page shows the search hint meanwhile. */
    fun refresh() {
        viewModelScope.launch {
            LineSearchEvents.searching().onNext(true)
            try {
                val response = withContext(Dispatchers.IO) { BackendApi.lines() }
                val list = response.data
                if (response.status != HttpUtils.STATUS_OK || list == null) {
                    eventChannel.send(ApiResult.Error(response.msg))
                } else {
                    // Stored first, so the next start begins from these lines.
                    AppPreferences.saveLines(list)
                    lines.value = list
                }
            } catch (e: IOException) {
                eventChannel.send(ApiResult.Error(getStringRes(R.string.network_error)))
            } finally {
                // In finally, so the hint also goes away after an error or a cancellation.
                LineSearchEvents.searching().onNext(false)
            }
        }
    }

    fun selectLine(line: VpnLine) {
        PrefsStore.GlobalPrefs.selectedLineId = line.id
    }
}

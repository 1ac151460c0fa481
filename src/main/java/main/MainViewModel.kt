package main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.BackendApi
import app.network.HttpUtils
import app.prefs.PrefsStore
import app.ui.ApiResult
import app.util.AppPreferences
import app.vpn.state.AccountManager
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.BaseResponseModel
import com.obdeza.net.network.api.model.Reminder
import com.obdeza.net.network.api.model.VpnLine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import ui.extensions.getStringRes
import java.io.IOException

/**
 * The main screen's data: the account (the stored one, or a new one the backend registers), the
 * VPN lines, the app version and the account's reminders, and the one-off events the screen shows.
 */
class MainViewModel : ViewModel() {
    private val eventChannel = Channel<ApiResult>(Channel.BUFFERED)
    /**
     * Null until loadData has an account; refresh waits for one.
     */
    private val account = MutableStateFlow<Account?>(null)

    val events: Flow<ApiResult> = eventChannel.receiveAsFlow()

    fun loadData() {
        viewModelScope.launch {
            // A stored account means no new registration. Any step that fails stops the rest of
            // the load.
            val current = AppPreferences.getLocalAccount() ?: call { BackendApi.register() } ?: return@launch
            AccountManager.setAccount(current)
            account.value = current
            val lines = call { BackendApi.lines() } ?: return@launch
            // Saved before offerLine, so the stored lines match the ones offered.
            AppPreferences.saveLines(lines)
            offerLine(lines)
            val version = call { BackendApi.appVersion() } ?: return@launch
            // Only a legacy version is announced.
            if (version.isLegacyVersion) eventChannel.send(ApiResult.ShowVersion(version))
        }
    }

    /** The reminders of the account, once it is known. */
    fun refresh() {
        viewModelScope.launch {
            // Suspends until an account is set, so refresh may be called before loadData.
            val current = account.filterNotNull().first()
            val reminders = call { BackendApi.reminders(current) } ?: return@launch
            if (reminders.isNotEmpty()) eventChannel.send(ApiResult.ShowReminder(reminders))
        }
    }

    /** A reminder was shown (type "0") or dismissed for good (type "2"): it is not sent again. */
    fun onReminderSelected(reminder: Reminder) {
        // Without a known account, nothing is marked.
        val current = account.value ?: return
        viewModelScope.launch { call { BackendApi.markReminderHandled(current, reminder.reminderId) } }
    }

    fun selectServer(line: VpnLine) {
        PrefsStore.GlobalPrefs.selectedLineId = line.id
    }

    /** When the selected line is no longer offered, the first line offered is proposed instead. */
    private suspend fun offerLine(lines: List<VpnLine>) {
        val selected = PrefsStore.GlobalPrefs.selectedLineId
        // No lines means nothing to propose.
        val line = lines.firstOrNull() ?: return
        // 0 means no choice is stored. A stored id that is still in the list needs no prompt.
        if (selected == 0 || lines.any { it.id == selected }) return
        val message = getStringRes(R.string.confirm_to_switch_line) + "\n" + line.getLocalizedName()
        // The proposed line rides along as the result of the positive answer.
        eventChannel.send(ApiResult.ShowMessage(message, doOnPositive = ApiResult.Success(line)))
    }

    /**
     * Runs a backend call off the main thread. A reply with Status 1 gives its Data (and a message
     * it carries shows as a toast); any other reply, or a backend that cannot be reached, shows
     * the error and gives null.
     */
    private suspend fun <T> call(request: () -> BaseResponseModel<T?>): T? {
        val response = try {
            withContext(Dispatchers.IO) { request() }
        } catch (e: IOException) {
            Timber.w(e)
            eventChannel.send(ApiResult.Error(getStringRes(R.string.network_error)))
            return null
        }
        if (response.status != HttpUtils.STATUS_OK) {
            eventChannel.send(ApiResult.Error(response.msg))
            return null
        }
        // An OK reply without data still gives null, which the callers treat as a stop.
        if (response.msg.isNotEmpty()) eventChannel.send(ApiResult.ShowToast(response.msg))
        return response.data
    }
}

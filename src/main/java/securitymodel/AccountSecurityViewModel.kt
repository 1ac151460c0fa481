package securitymodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.BackendApi
import app.network.HttpUtils
import app.ui.ApiResult
import app.util.AppPreferences
import app.vpn.state.AccountManager
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.BaseResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import ui.extensions.getStringRes
import java.io.IOException

/**
 * The account security screen: the bound email, codes mailed to bind an email or to get back the
 * account bound to one, and deleting the account.
 */
class AccountSecurityViewModel : ViewModel() {
    private val events = Channel<ApiResult>(Channel.BUFFERED)
    /**
     * Idle until the first bound-email reply. A StateFlow keeps the last value for new collectors.
     */
    private val email = MutableStateFlow<ApiResult>(ApiResult.Idle)

    val accountEvents: Flow<ApiResult> = events.receiveAsFlow()

    /** The account's bound email, as [ApiResult.AccountSecurityPage]. */
    val subContent: Flow<ApiResult> = email

    fun updateAccount(account: Account) {
        viewModelScope.launch {
            val response = try {
                withContext(Dispatchers.IO) { BackendApi.boundEmail(account) }
            } catch (e: IOException) {
                // A network error leaves the shown email as it was.
                return@launch
            }
            // An account with no bound email (null data) shows an empty string.
            if (response.status == HttpUtils.STATUS_OK) email.value = ApiResult.AccountSecurityPage(response.data.orEmpty())
        }
    }

    /**
     * Asks the backend to mail a code to [email]; true when it did. The dialog waits for the
     * answer, which tells whether its resend countdown starts; a refusal shows the backend's message.
     */
    fun requestCode(email: String, account: Account, bindMode: Boolean): Boolean {
        val message = try {
            // runBlocking holds the calling thread until the backend answers, so the caller gets a
            // plain Boolean.
            val response = runBlocking(Dispatchers.IO) { BackendApi.sendEmailCode(account, email, bindMode) }
            if (response.status == HttpUtils.STATUS_OK) return true
            response.msg
        } catch (e: IOException) {
            getStringRes(R.string.network_error)
        }
        // trySend, since this function does not suspend; when the buffer is full the message is
        // dropped.
        events.trySend(ApiResult.ShowMessage(message))
        return false
    }

    /** Binds [email] ([bindMode]) or makes the account bound to it the app's, with the mailed code. */
    fun verifyCode(first: String, second: String, third: String, fourth: String, email: String,
                   account: Account, bindMode: Boolean) {
        // The four boxes joined in order, e.g. "1", "2", "3", "4" gives "1234".
        val code = first + second + third + fourth
        if (bindMode) {
            run({ BackendApi.bindEmail(account, email, code) }) { ApiResult.Success(it) }
        } else {
            // Relies on an OK reply carrying the account. It is stored before the screen hears of
            // it.
            run({ BackendApi.getBackAccount(account, email, code) }) { ApiResult.NewAccount(it!!.also(::saveAccount)) }
        }
    }

    fun deleteAccount(account: Account) {
        // The device forgets the deleted account (its token with it): the next start registers anew.
        run({ BackendApi.deleteAccount(account) }) { AppPreferences.clearSelection(); ApiResult.Deleted }
    }

    /** Stores [account] and tells every screen of it, which also reloads its bound email here. */
    fun saveAccount(account: Account) {
        AccountManager.setAccount(account)
    }

    private fun <T> run(request: () -> BaseResponseModel<T?>, done: (T?) -> ApiResult) {
        viewModelScope.launch {
            // Loading always comes first, then either an Error or the done result.
            events.send(ApiResult.Loading)
            val response = try {
                withContext(Dispatchers.IO) { request() }
            } catch (e: IOException) {
                events.send(ApiResult.Error(getStringRes(R.string.network_error)))
                return@launch
            }
            // Here an OK reply with null data still succeeds, and done is given the null.
            events.send(if (response.status == HttpUtils.STATUS_OK) done(response.data) else ApiResult.Error(response.msg))
        }
    }
}

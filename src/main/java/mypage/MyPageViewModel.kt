package mypage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.BackendApi
import app.network.HttpUtils
import app.ui.ApiResult
import com.obdeza.net.R
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.BaseResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.extensions.getStringRes
import java.io.IOException

/** My page's account actions: switching to another account, and setting the account's password. */
class MyPageViewModel : ViewModel() {
    /**
     * Buffered, so a send does not hold up the request while nobody collects.
     */
    private val actions = Channel<ApiResult>(Channel.BUFFERED)

    fun observeActions(): Flow<ApiResult> = actions.receiveAsFlow()

    /** Logs in with another account's id and password; the account becomes the app's. */
    fun updateCredentials(account: String, password: String) {
        run({ BackendApi.login(account, password) }) { ApiResult.NewAccount(it) }
    }

    /** Sets the password the account can be logged in with elsewhere. */
    fun setPassword(account: Account, password: String) {
        // The result carries the password that was sent, not anything from the reply.
        run({ BackendApi.setPassword(account, password) }) { ApiResult.SetPassword(account, password) }
    }

    private fun <T> run(request: () -> BaseResponseModel<T?>, done: (T) -> ApiResult) {
        viewModelScope.launch {
            // Each launch sends Loading first, then either an Error or the done result.
            actions.send(ApiResult.Loading)
            val response = try {
                withContext(Dispatchers.IO) { request() }
            } catch (e: IOException) {
                actions.send(ApiResult.Error(getStringRes(R.string.network_error)))
                return@launch
            }
            val data = response.data
            // An OK reply without data counts as an error and shows the reply's message.
            actions.send(if (response.status == HttpUtils.STATUS_OK && data != null) done(data) else ApiResult.Error(response.msg))
        }
    }
}

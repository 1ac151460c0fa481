/*
 * Describes each outcome or UI command that can be handed to a screen as one sealed type, so a
 * `when` over it can be checked for exhaustiveness. Some cases carry a screen's ready-made stats,
 * some carry raw data such as an account, reminders or a file, and the objects are bare signals
 * with no data.
 */
package app.ui

import app.allowapp.AllowAppStats
import app.buyhistory.BuyHistoryUiStats
import app.home.HomePageStats
import app.message.MessageListStats
import app.pricing.PriceStats
import app.renverix.UsedRecordUiStats
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.AppVersion
import com.obdeza.net.network.api.model.Reminder

sealed class ApiResult {
    data class ShowToast(val message: String) : ApiResult()

    data class ShowVersion(val version: AppVersion) : ApiResult()

    /**
     * Each button answer can carry its own nested result; both default to null.
     */
    data class ShowMessage(
        val message: String,
        val doOnPositive: ApiResult? = null,
        val doOnNegative: ApiResult? = null
    ) : ApiResult()

    /**
     * These are singletons, so equality is identity and there is no state to copy.
     */
    object Dismiss : ApiResult()
    object Retry : ApiResult()
    object Loading : ApiResult()
    object Idle : ApiResult()

    data class Error(val errorMessage: String) : ApiResult()

    data class UsedRecord(val uiStats: UsedRecordUiStats) : ApiResult()

    data class HomePage(val uiStats: HomePageStats) : ApiResult()

    data class PricePage(val uiStats: PriceStats) : ApiResult()

    data class BuyHistory(val uiStats: BuyHistoryUiStats) : ApiResult()

    data class MessageList(val uiStats: MessageListStats) : ApiResult()

    data class AllowApp(val uiStats: AllowAppStats) : ApiResult()

    data class AccountSecurityPage(val email: String) : ApiResult()

    data class NewAccount(val account: Account) : ApiResult()

    data class ShowReminder(val reminderList: List<Reminder>) : ApiResult()

    /**
     * The list is star-projected, so readers get elements as Any? and must cast them themselves.
     */
    data class UpdateLineSignal(val list: List<*>) : ApiResult()

    object Deleted : ApiResult()

    /** A call that succeeded, with what it gave. */
    data class Success<T>(val data: T) : ApiResult()

    data class SetPassword(val account: Account, val password: String) : ApiResult()

    /**
     * The file content travels as a base64 string next to the flag.
     */
    data class ShowMessageFile(val result: Boolean, val base64: String) : ApiResult()
}

package app.network

import app.util.AppPreferences
import com.obdeza.net.network.api.model.Account
import com.obdeza.net.network.api.model.AccountAvailable
import com.obdeza.net.network.api.model.AppVersion
import com.obdeza.net.network.api.model.BaseResponseModel
import com.obdeza.net.network.api.model.BuyRecord
import com.obdeza.net.network.api.model.Price
import com.obdeza.net.network.api.model.RecordPage
import com.obdeza.net.network.api.model.RemainPlan
import com.obdeza.net.network.api.model.Reminder
import com.obdeza.net.network.api.model.UsedRecord
import com.obdeza.net.network.api.model.ReplyMessage
import com.obdeza.net.network.api.model.VpnLine
import com.squareup.moshi.Types

/**
 * The backend's calls, one per endpoint (paths listed in README.md). Blocking; Data is null when
 * Status is not [HttpUtils.STATUS_OK]. Calls about an account send its id and token.
 */
object BackendApi {

    /**
     * The Moshi type List<type>, for replies whose Data is an array; listType(VpnLine) gives
     * List<VpnLine>.
     */
    private fun listType(type: Class<*>) = Types.newParameterizedType(List::class.java, type)

    /**
     * Spread with * into the vararg, so Account and Token come first in the query or form.
     */
    private fun Account.params() = arrayOf<Pair<String, Any>>("Account" to id, "Token" to token)

    /** A new account with its token. */
    fun register(): BaseResponseModel<Account?> =
        HttpUtils.post("/api/account/register", Account::class.java)

    /** Another account, by its id and the password set for it. */
    fun login(account: String, password: String): BaseResponseModel<Account?> =
        HttpUtils.post("/api/account/login", Account::class.java, "Account" to account, "Password" to password)

    /** Sets the password the account can be logged in with; gives the account back. */
    fun setPassword(account: Account, password: String): BaseResponseModel<Account?> =
        HttpUtils.post("/api/account/password", Account::class.java, *account.params(), "Password" to password)

    /**
     * No account is sent: the lines are the same for every account.
     */
    fun lines(): BaseResponseModel<List<VpnLine>?> =
        HttpUtils.get("/api/lines", listType(VpnLine::class.java))

    /**
     * No account is sent; the result is the same for everyone.
     */
    fun price(): BaseResponseModel<Price?> =
        HttpUtils.get("/api/price", Price::class.java)

    /** Days and data left, as text in the stored language. */
    fun remainPlan(account: Account): BaseResponseModel<RemainPlan?> =
        HttpUtils.get("/api/account/plan", RemainPlan::class.java,
            *account.params(), "Lang" to AppPreferences.getCachedLevel().code)

    /** The reminders the account has not marked as handled. */
    fun reminders(account: Account): BaseResponseModel<List<Reminder>?> =
        HttpUtils.get("/api/reminders", listType(Reminder::class.java), *account.params())

    /** Marks a reminder as handled so it is not sent to the account again. */
    fun markReminderHandled(account: Account, reminderId: String): BaseResponseModel<Any?> =
        HttpUtils.post("/api/reminders/handled", Any::class.java, *account.params(), "ReminderId" to reminderId)

    /** The newest app version. */
    fun appVersion(): BaseResponseModel<AppVersion?> =
        HttpUtils.get("/api/version", AppVersion::class.java)

    /** What the VPN service needs to connect the account to a line: its servers and settings. */
    fun accountAvailable(account: Account, lineId: Int): BaseResponseModel<AccountAvailable?> =
        HttpUtils.get("/api/account/available", AccountAvailable::class.java, *account.params(), "LineId" to lineId)

    /** The email bound to the account, "" when none is. */
    fun boundEmail(account: Account): BaseResponseModel<String?> =
        HttpUtils.get("/api/account/email", String::class.java, *account.params())

    /** Mails a 4-digit code to [email]: to bind it to the account ([bind]), or to get back the account bound to it. */
    fun sendEmailCode(account: Account, email: String, bind: Boolean): BaseResponseModel<Any?> =
        HttpUtils.post("/api/account/code", Any::class.java, *account.params(), "Email" to email,
            "Purpose" to if (bind) "bind" else "recovery")

    /** Binds [email] to the account with the code mailed to it; gives the email back. */
    fun bindEmail(account: Account, email: String, code: String): BaseResponseModel<String?> =
        HttpUtils.post("/api/account/bind", String::class.java, *account.params(), "Email" to email, "Code" to code)

    /** The account bound to [email], with the code mailed to it. */
    fun getBackAccount(account: Account, email: String, code: String): BaseResponseModel<Account?> =
        HttpUtils.post("/api/account/recovery", Account::class.java, *account.params(), "Email" to email, "Code" to code)

    /**
     * Only the id and token are sent; Data is not read, only Status.
     */
    fun deleteAccount(account: Account): BaseResponseModel<Any?> =
        HttpUtils.post("/api/account/delete", Any::class.java, *account.params())

    /**
     * RecordPage<type>, the envelope of the paged record calls; pages here count from 1, unlike
     * messages, which take a start offset from 0.
     */
    private fun pageType(type: Class<*>) = Types.newParameterizedType(RecordPage::class.java, type)

    /** Page [pageIndex] (from 1) of the account's purchases, [pageSize] a page, newest first. */
    fun buyRecords(account: Account, pageIndex: Int, pageSize: Int): BaseResponseModel<RecordPage<BuyRecord>?> =
        HttpUtils.get("/api/account/buy-records", pageType(BuyRecord::class.java),
            *account.params(), "PageIndex" to pageIndex, "PageSize" to pageSize)

    /**
     * Data is Any because callers look only at Status.
     */
    fun deleteBuyRecord(account: Account, recordId: String): BaseResponseModel<Any?> =
        HttpUtils.post("/api/account/buy-records/delete", Any::class.java, *account.params(), "RecordId" to recordId)

    /** Page [pageIndex] (from 1) of the account's usage, one record a day, newest first. */
    fun usageRecords(account: Account, pageIndex: Int, pageSize: Int): BaseResponseModel<RecordPage<UsedRecord>?> =
        HttpUtils.get("/api/account/usage-records", pageType(UsedRecord::class.java),
            *account.params(), "PageIndex" to pageIndex, "PageSize" to pageSize)

    /** Leaves a message for the service; [picture] is the attached picture's bytes in base64, or empty. */
    fun leaveMessage(account: Account, text: String, picture: String): BaseResponseModel<Any?> =
        HttpUtils.post("/api/messages", Any::class.java, *account.params(), "MessageText" to text, "MessageFile" to picture)

    /** Up to [count] of the account's messages, newest first, from the [start]th on. */
    fun messages(account: Account, start: Int, count: Int): BaseResponseModel<List<ReplyMessage>?> =
        HttpUtils.get("/api/messages", listType(ReplyMessage::class.java), *account.params(), "Start" to start, "Count" to count)

    /**
     * Data is Any because callers look only at Status; the id is ReplyMessage.messageID.
     */
    fun deleteMessage(account: Account, messageId: String): BaseResponseModel<Any?> =
        HttpUtils.post("/api/messages/delete", Any::class.java, *account.params(), "MessageId" to messageId)

    /** The picture attached to a message, in base64. */
    fun messageFile(account: Account, messageId: String): BaseResponseModel<String?> =
        HttpUtils.get("/api/messages/file", String::class.java, *account.params(), "MessageId" to messageId)
}

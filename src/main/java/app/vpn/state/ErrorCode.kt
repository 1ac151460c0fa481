package app.vpn.state

import androidx.annotation.StringRes
import com.obdeza.net.R
import ui.extensions.getStringRes

/** The result byte of a login reply. */
enum class ErrorCode(val code: Byte, @StringRes private val messageId: Int) {
    LOGIN_OK(0x00, R.string.vpn_connected),
    ACCOUNT_INVALID(0x01, R.string.login_account_invalid),
    PLAN_EXPIRED(0x02, R.string.login_plan_expired),
    /**
     * fromValue() returns this for any byte not listed above, as well as for -1 (0xff) itself.
     */
    UNDEFINED(-1, R.string.login_refused);

    /** The result's text, in the stored language. */
    val message: String
        get() = getStringRes(messageId)

    companion object {
        fun fromValue(value: Byte): ErrorCode = entries.find { it.code == value } ?: UNDEFINED
    }
}

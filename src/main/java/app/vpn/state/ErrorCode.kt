package app.vpn.state

/** The result byte of a login reply. */
enum class ErrorCode(val code: Byte, val message: String) {
    LOGIN_OK(0x00, "Connected"),
    ACCOUNT_INVALID(0x01, "This account could not be verified. Please log in again."),
    PLAN_EXPIRED(0x02, "Your plan has run out."),
    UNDEFINED(-1, "The VPN server refused the login.");

    companion object {
        fun fromValue(value: Byte): ErrorCode = entries.find { it.code == value } ?: UNDEFINED
    }
}

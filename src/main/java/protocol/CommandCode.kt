package protocol

/** The command byte that follows the header version. */
enum class CommandCode(val code: Byte, val message: String?) {
    /**
     * Only UNKNOWN carries a message.
     */
    UNKNOWN(0x00, "Unknown reply from the VPN server"),
    LOGIN(0x01, null),
    LOGIN_OK(0x02, null),
    LOGIN_ERR(0x03, null),
    LOGOUT(0x04, null),
    TEST_SPEED(0x05, null),

    /** Never sent: the receive loop raises it to ask the service for a keep-alive speed test. */
    TRIGGER_SPEED_TEST(-1, null);

    companion object {
        /**
         * A byte with no entry gives UNKNOWN.
         */
        fun fromValue(value: Byte): CommandCode = entries.find { it.code == value } ?: UNKNOWN
    }
}

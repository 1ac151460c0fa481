/*
 * Decodes a raw socket reply into its version, command code and, for login replies, a login
 * result, then tells whether the login succeeded and which message to show; parse reads from the
 * buffer's current position and advances it.
 */
package app.vpn.state

import protocol.CommandCode
import ui.extensions.IpParser
import java.nio.ByteBuffer

data class SocketResponse(val version: Byte, val commandCode: CommandCode, val loginResult: LoginResult?) {
    companion object {
        fun parse(buffer: ByteBuffer, length: Int): SocketResponse? {
            // The version and command code take one byte each.
            if (length < 2) {
                return null
            }
            val version = buffer.get()

            var commandCode = CommandCode.fromValue(buffer.get())
            var loginResult: LoginResult? = null
            if (commandCode == CommandCode.LOGIN_OK) {
                // 15 = 2 header bytes + 1 error byte + three 4-byte addresses (client, DNS,
                // gateway).
                if (length < 15) {
                    return null
                }
                val errorCode = ErrorCode.fromValue(buffer.get())
                // Each int read takes 4 bytes in the buffer's byte order, which is big-endian
                // unless the caller changed it.
                val v4IP = IpParser.intToIp(buffer.int)
                val dns = IpParser.intToIp(buffer.int)
                val gateway = IpParser.intToIp(buffer.int)
                val vpnLineInfo = VpnLineInfo(v4IP, dns, gateway)
                loginResult = LoginResult(errorCode, vpnLineInfo)
            } else if (commandCode == CommandCode.LOGIN_ERR) {
                // 3 = 2 header bytes + 1 error byte.
                if (length < 3) {
                    return null
                }
                val errorCode = ErrorCode.fromValue(buffer.get())
                loginResult = LoginResult(errorCode, null)
            }

            return SocketResponse(version, commandCode, loginResult)
        }

        fun createSpeedTestTrigger(): SocketResponse {
            return SocketResponse(0, CommandCode.TRIGGER_SPEED_TEST, null)
        }
    }

    /**
     * Needs the LOGIN_OK command, a LOGIN_OK error code and line info all together.
     */
    fun getIsLoginOk(): Boolean {
        return commandCode == CommandCode.LOGIN_OK
            && loginResult?.result == ErrorCode.LOGIN_OK
            && loginResult?.vpnLineInfo != null
    }

    fun getMessage(): String? {
        return when (commandCode) {
            // A login reply without a result message falls back to the UNDEFINED message.
            CommandCode.LOGIN_OK, CommandCode.LOGIN_ERR -> loginResult
                ?.result?.message ?: ErrorCode.UNDEFINED.message

            else -> commandCode.message
        }
    }
}

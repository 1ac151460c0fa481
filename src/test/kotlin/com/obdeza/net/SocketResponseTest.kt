package com.obdeza.net

import app.vpn.state.ErrorCode
import app.vpn.state.SocketResponse
import app.vpn.state.VpnLineInfo
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import protocol.CommandCode
import protocol.HeaderVersion

/** Robolectric gives the login results' texts their resources. */
@RunWith(RobolectricTestRunner::class)
class SocketResponseTest {

    private fun parse(command: CommandCode, vararg payload: Int): SocketResponse? {
        // The two header bytes, version then command, come before the payload. Each payload Int is
        // cut to one byte.
        val bytes = byteArrayOf(HeaderVersion.HV_CUSTOM.code, command.code) + ByteArray(payload.size) { payload[it].toByte() }
        return SocketResponse.parse(ByteBuffer.wrap(bytes), bytes.size)
    }

    /** Result byte, then address, DNS server and gateway (10.8.0.2, 10.8.0.1, 10.8.0.1). */
    private fun loginOk(result: Int) = parse(CommandCode.LOGIN_OK, result, 10, 8, 0, 2, 10, 8, 0, 1, 10, 8, 0, 1)

    @Test
    fun aLoginReplyGivesTheAddresses() {
        val response = loginOk(0)!!
        assertTrue(response.getIsLoginOk())
        assertEquals(VpnLineInfo("10.8.0.2", "10.8.0.1", "10.8.0.1"), response.loginResult!!.vpnLineInfo)
    }

    @Test
    fun aRefusedLoginGivesItsMessage() {
        val refused = parse(CommandCode.LOGIN_ERR, 2)!!
        assertFalse(refused.getIsLoginOk())
        assertEquals(ErrorCode.PLAN_EXPIRED.message, refused.getMessage())
        // LOGIN_OK with result byte 1 is still a refusal: the result byte decides, not the
        // command.
        assertEquals(ErrorCode.ACCOUNT_INVALID.message, loginOk(1)!!.getMessage())
        assertFalse(loginOk(1)!!.getIsLoginOk())
        // A code with no ErrorCode of its own gives UNDEFINED.
        assertEquals(ErrorCode.UNDEFINED.message, parse(CommandCode.LOGIN_ERR, 0x7f)!!.getMessage())
    }

    @Test
    fun shortRepliesAreDropped() {
        assertNull(SocketResponse.parse(ByteBuffer.allocate(0), 0))
        // LOGIN_OK with only a result byte and one address (no DNS server or gateway) is too
        // short.
        assertNull(parse(CommandCode.LOGIN_OK, 0, 10, 8, 0, 2))
        // LOGIN_ERR without its result byte is too short.
        assertNull(parse(CommandCode.LOGIN_ERR))
    }
}

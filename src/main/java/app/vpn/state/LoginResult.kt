/*
 * A login's error code and the line addresses, when the response carries them.
 */
package app.vpn.state

data class LoginResult(val result: ErrorCode, val vpnLineInfo: VpnLineInfo?)

package ui.extensions

object IpParser {
    /** A big-endian IPv4 address as a dotted quad. */
    fun intToIp(value: Int): String =
        "${value ushr 24 and 0xff}.${value ushr 16 and 0xff}.${value ushr 8 and 0xff}.${value and 0xff}"
}

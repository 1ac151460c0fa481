package protocol

/**
 * The first byte of every frame. UDP data goes without a header, so HV_CUSTOM must differ from
 * the first byte of any IP packet (version 4 or 6 in its high half).
 */
enum class HeaderVersion(val code: Byte) {
    /**
     * 0x01 and 0x02 have a high half of 0, so neither looks like an IPv4 or IPv6 packet.
     */
    HV_DATA(0x01),
    HV_CUSTOM(0x02)
}

package com.obdeza.net

import java.nio.ByteBuffer

/**
 * An IPv4 packet that carries UDP, cut into its IPv4 header, UDP header and payload so that the
 * payload can be read and replaced.
 */
class Ipv4UdpPacket private constructor(
    private val ipHeader: ByteArray,
    private val udpHeader: ByteArray,
    var payload: ByteArray
) {
    /** The sender's address, big-endian. */
    val source: Int
        get() = ByteBuffer.wrap(ipHeader).getInt(12)

    /**
     * Read unsigned, so ports above 32767 do not turn negative.
     */
    val sourcePort: Int
        get() = ByteBuffer.wrap(udpHeader).getShort(0).toInt() and 0xffff

    /**
     * The packet with its lengths and IPv4 checksum made to fit the payload. The UDP checksum is
     * left out (0), which IPv4 allows.
     */
    fun toByteArray(): ByteArray {
        val packet = ByteBuffer.allocate(ipHeader.size + udpHeader.size + payload.size)
        packet.put(ipHeader).put(udpHeader).put(payload)
        // Total length as rebuilt, e.g. 20 + 8 + 100 = 128.
        packet.putShort(2, packet.capacity().toShort())
        // The checksum field must be zero while the header sum is taken.
        packet.putShort(10, 0)
        // Only the IPv4 header is summed. Its size is 4 × IHL and so always even.
        packet.putShort(10, checksum(packet.array(), ipHeader.size))
        // UDP length covers its header and the payload: 8 + 100 = 108.
        packet.putShort(ipHeader.size + 4, (udpHeader.size + payload.size).toShort())
        packet.putShort(ipHeader.size + 6, 0)
        return packet.array()
    }

    companion object {
        /** null when the first [length] bytes of [data] are not an IPv4 packet that carries UDP. */
        fun parse(data: ByteArray, length: Int): Ipv4UdpPacket? {
            // IHL counts 32-bit words: a first byte of 0x45 gives 5 × 4 = 20 bytes.
            val headerLength = (data[0].toInt() and 0x0f) * 4
            // The version is the high nibble, and protocol 17 is UDP.
            if (length < headerLength + 8 || data[0].toInt() shr 4 != 4 || data[9].toInt() != 17) return null
            // The UDP length includes the 8-byte header, so the payload is udpLength − 8 bytes.
            val udpLength = ByteBuffer.wrap(data).getShort(headerLength + 4).toInt() and 0xffff
            return Ipv4UdpPacket(
                data.copyOfRange(0, headerLength),
                data.copyOfRange(headerLength, headerLength + 8),
                data.copyOfRange(headerLength + 8, headerLength + udpLength)
            )
        }

        private fun checksum(data: ByteArray, length: Int): Short {
            var sum = 0
            for (i in 0 until length step 2) {
                sum += (data[i].toInt() and 0xff shl 8) or (data[i + 1].toInt() and 0xff)
            }
            // Folds carries back in, e.g. 0x12345 becomes 0x2346.
            while (sum ushr 16 != 0) sum = (sum and 0xffff) + (sum ushr 16)
            return sum.inv().toShort()
        }
    }
}

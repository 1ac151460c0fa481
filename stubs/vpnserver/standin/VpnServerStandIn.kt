// Stand-in for the VPN server the app logs into, which can't be had here. It speaks the app's
// tunnel protocol over UDP and TCP on 127.0.0.1 (ephemeral ports): UDP commands are
// [HV_CUSTOM][command][payload] and UDP data is the bare IP packet; TCP frames are
// [version][command][length:int16][payload], data frames [HV_DATA][0][length][packet]. It checks
// each login with the function it is given (tests join it to the backend stand-in's accounts),
// gives a logged-in client an address in 10.8.0.0/24 with 10.8.0.1 as gateway and DNS server,
// answers logouts and speed tests, and treats data as a small router would: an ICMP echo request
// to the gateway gets an echo reply, anything else is dropped. The addresses live only inside
// the tunnel; nothing is sent to them.
package standin

import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

/**
 * [login] answers a login of an account id with its token: [OK], [ACCOUNT_INVALID] or
 * [PLAN_EXPIRED] (the result byte the server sends back).
 */
class VpnServerStandIn(private val login: (accountId: Int, token: String) -> Int) {

    private val loopback = InetAddress.getLoopbackAddress()
    private val udp = DatagramSocket(InetSocketAddress(loopback, 0))
    private val tcp = ServerSocket(0, 50, loopback)
    private val udpLinks = ConcurrentHashMap<SocketAddress, Link>()
    private val nextHost = AtomicInteger(2)

    val udpPort: Int get() = udp.localPort
    val tcpPort: Int get() = tcp.localPort

    /** The account ids that are logged in now, one entry per link. */
    val loggedIn: MutableList<Int> = java.util.Collections.synchronizedList(mutableListOf())

    /** How many speed tests (keep-alive pings) were answered. */
    val speedTests = AtomicInteger()

    fun start(): VpnServerStandIn {
        thread(isDaemon = true, name = "vpn-standin-udp") {
            val buffer = ByteArray(1500)
            while (!udp.isClosed) {
                val packet = DatagramPacket(buffer, buffer.size)
                try {
                    udp.receive(packet)
                } catch (e: Exception) {
                    break
                }
                val from = packet.socketAddress
                val link = udpLinks.getOrPut(from) { UdpLink(from) }
                val data = packet.data.copyOf(packet.length)
                if (data.isNotEmpty() && data[0] == HV_CUSTOM) {
                    if (data.size >= 2) link.onCommand(data[1], ByteBuffer.wrap(data, 2, data.size - 2))
                } else {
                    link.onData(data)
                }
            }
        }
        thread(isDaemon = true, name = "vpn-standin-tcp") {
            while (!tcp.isClosed) {
                val socket = try {
                    tcp.accept()
                } catch (e: Exception) {
                    break
                }
                thread(isDaemon = true, name = "vpn-standin-tcp-link") { serveTcp(socket) }
            }
        }
        return this
    }

    fun stop() {
        udp.close()
        tcp.close()
    }

    private fun serveTcp(socket: Socket) {
        val link = TcpLink(socket)
        try {
            val input = DataInputStream(socket.getInputStream())
            while (true) {
                val version = input.readByte()
                val command = input.readByte()
                val payload = ByteArray(input.readShort().toInt())
                input.readFully(payload)
                if (version == HV_CUSTOM) link.onCommand(command, ByteBuffer.wrap(payload)) else link.onData(payload)
            }
        } catch (e: Exception) {
            // The client closed the connection: its session ends with it.
            link.logout()
            socket.close()
        }
    }

    private abstract inner class Link {
        /** The client's address once logged in. */
        private var address = 0
        private var accountId = 0

        abstract fun sendCommand(command: Byte, payload: ByteArray)
        abstract fun sendData(packet: ByteArray)

        fun onCommand(command: Byte, payload: ByteBuffer) {
            when (command) {
                LOGIN -> {
                    if (payload.remaining() < 4 + 1 + 256 + 128) return
                    val id = payload.int
                    payload.get() // client type
                    val token = ByteArray(256).also { payload.get(it) }.toString(Charsets.UTF_8).trimEnd('\u0000')
                    val result = login(id, token)
                    if (result != OK) {
                        sendCommand(LOGIN_ERR, byteArrayOf(result.toByte()))
                        return
                    }
                    logout()
                    accountId = id
                    address = NETWORK or nextHost.getAndIncrement()
                    loggedIn.add(id)
                    sendCommand(LOGIN_OK, ByteBuffer.allocate(13).put(OK.toByte())
                        .putInt(address).putInt(GATEWAY).putInt(GATEWAY).array())
                }

                LOGOUT -> logout()
                TEST_SPEED -> {
                    speedTests.incrementAndGet()
                    sendCommand(TEST_SPEED, ByteArray(payload.remaining()).also { payload.get(it) })
                }
            }
        }

        fun logout() {
            if (address != 0) loggedIn.remove(accountId)
            address = 0
        }

        /** Routes a packet from the client: only echo requests to the gateway are answered. */
        fun onData(packet: ByteArray) {
            if (address == 0 || packet.size < 28) return
            val ip = ByteBuffer.wrap(packet)
            val headerLength = (packet[0].toInt() and 0x0f) * 4
            val isEcho = packet[0].toInt() shr 4 == 4 && packet[9].toInt() == PROTOCOL_ICMP &&
                ip.getInt(16) == GATEWAY && packet[headerLength].toInt() == ICMP_ECHO_REQUEST
            if (!isEcho) return
            val reply = packet.copyOf()
            ByteBuffer.wrap(reply).putInt(12, GATEWAY).putInt(16, ip.getInt(12))
            reply[8] = 64
            reply[headerLength] = ICMP_ECHO_REPLY.toByte()
            putChecksum(reply, 10, 0, headerLength)
            putChecksum(reply, headerLength + 2, headerLength, reply.size - headerLength)
            sendData(reply)
        }
    }

    private inner class UdpLink(private val client: SocketAddress) : Link() {
        override fun sendCommand(command: Byte, payload: ByteArray) =
            send(byteArrayOf(HV_CUSTOM, command) + payload)

        override fun sendData(packet: ByteArray) = send(packet)

        private fun send(bytes: ByteArray) = udp.send(DatagramPacket(bytes, bytes.size, client))
    }

    private inner class TcpLink(socket: Socket) : Link() {
        private val output = DataOutputStream(socket.getOutputStream())

        override fun sendCommand(command: Byte, payload: ByteArray) = send(HV_CUSTOM, command, payload)

        override fun sendData(packet: ByteArray) = send(HV_DATA, 0, packet)

        @Synchronized
        private fun send(version: Byte, command: Byte, payload: ByteArray) {
            output.writeByte(version.toInt())
            output.writeByte(command.toInt())
            output.writeShort(payload.size)
            output.write(payload)
            output.flush()
        }
    }

    companion object {
        // The protocol's bytes (the app's protocol.HeaderVersion, protocol.CommandCode and
        // app.vpn.state.ErrorCode).
        const val HV_DATA: Byte = 0x01
        const val HV_CUSTOM: Byte = 0x02
        const val LOGIN: Byte = 0x01
        const val LOGIN_OK: Byte = 0x02
        const val LOGIN_ERR: Byte = 0x03
        const val LOGOUT: Byte = 0x04
        const val TEST_SPEED: Byte = 0x05
        const val OK = 0
        const val ACCOUNT_INVALID = 1
        const val PLAN_EXPIRED = 2

        /** 10.8.0.0/24 and its gateway 10.8.0.1, as big-endian ints. */
        const val NETWORK = 0x0a080000
        const val GATEWAY = 0x0a080001

        private const val PROTOCOL_ICMP = 1
        private const val ICMP_ECHO_REQUEST = 8
        private const val ICMP_ECHO_REPLY = 0

        /** Writes at [at] the Internet checksum of [length] bytes from [from] (the field zeroed first). */
        fun putChecksum(packet: ByteArray, at: Int, from: Int, length: Int) {
            packet[at] = 0
            packet[at + 1] = 0
            var sum = 0
            for (i in from until from + length step 2) {
                val low = if (i + 1 < from + length) packet[i + 1].toInt() and 0xff else 0
                sum += (packet[i].toInt() and 0xff shl 8) or low
            }
            while (sum ushr 16 != 0) sum = (sum and 0xffff) + (sum ushr 16)
            ByteBuffer.wrap(packet).putShort(at, sum.inv().toShort())
        }
    }
}

/*
 * Carries tunnel traffic over a connected DatagramChannel, with each datagram as one message and a
 * 2-byte header of version and command code on commands. Data packets are sent unchanged. receive
 * fills one reused 1400-byte packet and returns a copy of it. Login timeout and retry count sit in
 * the companion, so applyConfig changes them for every instance.
 */
package tunnel

import android.net.VpnService
import com.obdeza.net.network.api.model.AccountAvailable
import com.obdeza.net.network.api.model.Server
import java.io.IOException
import java.net.DatagramPacket
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import protocol.CommandCode
import protocol.HeaderVersion
import timber.log.Timber

class UdpSocket
/**
 * Create socket with timeout so socket.read is blocked,
 * only return if some data received or timeout reached
 *
 * @param timeout Timeout in millisecond
 */
    (timeout: Int) : TunnelSocket(timeout) {

    /**** Socket Configure ****/
    override val connectTimeout: Int
        get() = UdpSocket.connectTimeout
    // Read from the companion, so it reflects the last applyConfig call at the time it is read.
    override val retryCount: Int
        get() = UdpSocket.retryCount

    /**** Header Define ****/
    val headerSize = 2

    /**** Input buffer ****/
    private val buffer = ByteArray(1400)
    // Shared by every receive call; receive copies out each datagram, so returned buffers do not
    // change on the next read.
    private val packet = DatagramPacket(buffer, 1400)

    override val isConnected: Boolean
        get() = (attachment as DatagramChannel?)?.isConnected == true

    override fun closeSocket() {
        (attachment as DatagramChannel?)?.close()
        attachment = null
    }

    @Throws(IOException::class)
    override fun connect(service: VpnService?, server: Server): Boolean {
        val socket = DatagramChannel.open()
        // Held at once, so close() closes it also when protect or connect fails.
        attachment = socket

        service?.run {
            check(service.protect(socket.socket())) { "Cannot protect the udp tunnel" }
        }

        Timber.tag(TAG).i("[connect] $TAG tunnel connect, socket open ip:${server.serverIp}, port:${server.udpPort}")
        // Connecting a datagram channel only fixes the peer address and sends nothing, so a
        // reachable server shows only through the login reply.
        socket.connect(InetSocketAddress(server.serverIp, server.udpPort))
        Timber.tag(TAG).i("[connect] $TAG tunnel after connect")

        if (socket.isConnected) {
            // The timeout applies to socket().receive, which needs the channel in blocking mode.
            socket.socket().soTimeout = timeout
            socket.configureBlocking(true)
        } else {
            Timber.tag(TAG).w("[connect] $TAG tunnel is not connected")
            return false
        }

        return true
    }

    // No length field: the datagram size bounds the message. For len 389 the buffer is 391 bytes,
    // positioned at 2.
    override fun buildCommand(command: CommandCode, len: Short): ByteBuffer {
        // Header + payload length
        val buffer = ByteBuffer.allocate(headerSize + len)
        buffer.put(HeaderVersion.HV_CUSTOM.code)
        buffer.put(command.code)
        return buffer
    }

    // length is unused; SocketTunnel.writeToSocket rewinds data, so the packet goes out from index
    // 0 to its limit.
    override fun buildData(data: ByteBuffer, length: Short): ByteBuffer = data

    @Throws(IOException::class)
    override fun receive(): ByteBuffer {
        // receive shrinks packet.length to the last datagram's size, so it is reset before each
        // call or a short datagram would cap the next one.
        packet.length = 1400
        (attachment!! as DatagramChannel).socket().receive(packet)

        val buffer = ByteBuffer.allocate(packet.length)
        buffer.put(packet.data, 0, packet.length)
        // flip leaves the copy at position 0 with the limit at the datagram size.
        buffer.flip()
        return buffer
    }

    @Throws(IOException::class)
    override fun writeChunk(buffer: ByteBuffer) {
        (attachment!! as DatagramChannel).write(buffer)
    }

    companion object {
        private val TAG = "UdpSocket"

        private var retryCount = 3
        private var connectTimeout = 1_000

        fun applyConfig(data: AccountAvailable) {
            // A missing field falls back to the defaults of 3 tries and 1000 ms.
            retryCount = data.tryTimes ?: 3
            connectTimeout = data.timeout ?: 1_000
        }
    }
}

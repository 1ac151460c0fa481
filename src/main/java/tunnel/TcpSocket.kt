/*
 * Frames tunnel traffic over a TCP stream. Each message carries a 4-byte header of version,
 * command code and a big-endian payload length, because a stream has no message boundaries.
 * receive reads a header and then exactly that many payload bytes. Command payloads get their
 * version and command bytes placed back in front, while data payloads are returned bare. connect
 * protects the socket, connects with a 2 second limit and sets the read timeout.
 */
package tunnel

import android.net.VpnService
import com.obdeza.net.network.api.model.Server
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.ByteBuffer
import javax.net.SocketFactory
import protocol.CommandCode
import protocol.HeaderVersion
import timber.log.Timber

class TcpSocket
/**
 * Create socket with timeout so socket.read is blocked,
 * only return if some data received or timeout reached
 *
 * @param timeout Timeout in millisecond
 */
    (timeout: Int) : TunnelSocket(timeout) {
    /**** Socket Configure ****/
    override val connectTimeout: Int
        get() = 2000
    // A value of 1 makes SocketTunnel.startLogin pass 0 to RetryConfig.
    override val retryCount: Int
        get() = 1

    /**** Header Define ****/
    val headerSize = 4

    // True once connect has succeeded, even after the peer has gone away; the attachment is null
    // after closeSocket.
    override val isConnected: Boolean
        get() = (attachment as Socket?)?.isConnected == true

    override fun closeSocket() {
        (attachment as Socket?)?.close()
        attachment = null
    }

    @Throws(IOException::class)
    override fun connect(service: VpnService?, server: Server): Boolean {
        val socket = SocketFactory.getDefault().createSocket()
        // Held at once, so close() closes it also when protect or connect fails.
        attachment = socket

        // protect keeps tunnel traffic from being routed back into the VPN. It throws
        // IllegalStateException if that is refused. Protected before connect, as UdpSocket does,
        // so that even the connect is routed outside the VPN.
        service?.run {
            check(service.protect(socket)) { "Cannot protect the tcp tunnel" }
        }

        Timber.tag(TAG).i("[connect] $TAG tunnel connect, socket open ip:${server.serverIp}, port:${server.tcpPort}")
        // Throws instead of returning when the server cannot be reached within connectTimeout.
        socket.connect(InetSocketAddress(server.serverIp, server.tcpPort), connectTimeout)
        Timber.tag(TAG).i("[connect] $TAG tunnel after connect")

        if (socket.isConnected) {
            socket.keepAlive = true
            socket.tcpNoDelay = true
            // Each blocking read now throws SocketTimeoutException after timeout ms without data.
            socket.soTimeout = timeout
        } else {
            Timber.tag(TAG).w("[connect] $TAG tunnel is not connected")
            return false
        }
        return true
    }

    // The header stores len, so the caller must put exactly len payload bytes; for len 389 the
    // buffer has 393 bytes.
    override fun buildCommand(command: CommandCode, len: Short): ByteBuffer {
        // Header + payload length
        val buffer = ByteBuffer.allocate(headerSize + len)
        buffer.put(HeaderVersion.HV_CUSTOM.code)
        buffer.put(command.code)
        buffer.putShort(len)
        return buffer
    }

    // Example: a 100-byte packet gives a 104-byte frame. put copies all of data's remaining bytes
    // and throws BufferOverflowException if more than length remain.
    override fun buildData(data: ByteBuffer, length: Short): ByteBuffer {
        // Header + payload
        val buffer = ByteBuffer.allocate(headerSize + length)
        buffer.put(HeaderVersion.HV_DATA.code)
        buffer.put(0)
        buffer.putShort(length)
        buffer.put(data)
        return buffer
    }

    @Throws(Exception::class)
    override fun receive(): ByteBuffer {
        val header = readHeader(readFully(headerSize))
        // Frames claiming more than 1400 payload bytes are rejected before the read.
        if (header.payloadLength > 1400)
            throw Exception("Payload length " + header.payloadLength + " is bigger than MTU 1400")

        val rawPayload = readFully(header.payloadLength)
        val payload: ByteArray
        if (header.version == HeaderVersion.HV_CUSTOM.code) {
            // Example: a command frame with payload length 5 becomes 7 bytes: version, command
            // code, then the payload, the same layout a UDP command datagram has.
            payload = ByteArray(2 + header.payloadLength)
            payload[0] = header.version
            payload[1] = header.commandCode
            rawPayload[payload, 2, header.payloadLength]
        } else {
            payload = ByteArray(header.payloadLength)
            rawPayload[payload, 0, header.payloadLength]
        }

        return ByteBuffer.wrap(payload)
    }

    @Throws(IOException::class)
    override fun writeChunk(buffer: ByteBuffer) {
        (attachment!! as Socket).getOutputStream().write(buffer.array())
        buffer.position(buffer.limit())
    }

    /** Private Functions **/

    private fun readHeader(header: ByteBuffer): TcpHeader {
        val version = header.get()
        val commandCode = header.get()
        // Reads the length big-endian, the order buildCommand and buildData write it in.
        val payloadLength = header.short
        return TcpHeader(version, commandCode, payloadLength.toInt())
    }

    @Throws(Exception::class)
    private fun readFully(payloadLength: Int): ByteBuffer {
        val payload = ByteBuffer.allocate(payloadLength)
        var readBytes = 0
        while (readBytes < payloadLength) {
            // Blocks until some bytes arrive or soTimeout expires; partial reads are accumulated
            // until payloadLength bytes are in.
            val receivedBytes = (attachment!! as Socket).getInputStream().read(payload.array(), readBytes, payloadLength - readBytes)
            // -1 means the peer closed the stream, which ends receive with an exception.
            if (receivedBytes == -1)
                throw Exception("TCP receive -1 byte, Socket closed")
            else if (receivedBytes == 0)
                throw Exception("TCP receive 0 byte, Socket closed")
            readBytes += receivedBytes
        }
        payload.limit(payloadLength)
        return payload
    }

    /** End of Private Functions **/

    private data class TcpHeader(val version: Byte, val commandCode: Byte, val payloadLength: Int)

    companion object {
        private val TAG = "TcpSocket"
    }
}

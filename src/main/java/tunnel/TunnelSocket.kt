/*
 * Base for the TCP and UDP tunnel sockets: subclasses keep their live socket object in attachment,
 * build command and data frames, and write chunks. writeFully repeats writeChunk until the buffer
 * is drained.
 */
package tunnel

import android.net.VpnService
import com.obdeza.net.network.api.model.Server
import java.io.IOException
import java.nio.ByteBuffer
import protocol.CommandCode

abstract class TunnelSocket(
    /**** Property ****/
    protected val timeout: Int
) {
    /**
     * Holds a Socket for TcpSocket or a DatagramChannel for UdpSocket; null before connect and
     * after closeSocket.
     */
    var attachment: Any? = null

    abstract fun buildCommand(code: CommandCode, len: Short): ByteBuffer
    abstract fun buildData(packet: ByteBuffer, length: Short): ByteBuffer
    @Throws(IOException::class)
    abstract fun connect(service: VpnService?, server: Server): Boolean
    /**
     * Milliseconds that SocketTunnel.startLogin waits for each login reply.
     */
    abstract val connectTimeout: Int
    abstract val retryCount: Int
    abstract val isConnected: Boolean
    @Throws(Exception::class)
    abstract fun receive(): ByteBuffer
    abstract fun closeSocket()

    @Throws(IOException::class)
    protected abstract fun writeChunk(chunk: ByteBuffer)

    fun close() {
        closeSocket()
    }

    @Throws(IOException::class)
    fun writeFully(buffer: ByteBuffer) {
        // Each writeChunk must advance the position, or this loop never ends.
        while (buffer.hasRemaining()) {
            writeChunk(buffer)
        }
    }
}

/*
 * Manages one tunnel connection that is rebuilt as TCP or UDP on each connect, and frames outgoing
 * login, logout, speed-test and data messages through the current TunnelSocket. Every send goes
 * through the synchronized writeToSocket, which swallows write failures and closes the socket.
 * Login sends the credentials and then waits on CommandBus.subject for a login-ok reply, using the
 * current socket's connectTimeout and retryCount, so connect must run before startLogin.
 * buildServerList turns servers into ServerInfo entries in an order that depends on mode.
 */
package tunnel

import android.net.VpnService
import client.ClientType
import com.obdeza.net.ObdeZaService
import com.obdeza.net.network.api.model.Server
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import model.ConnectMode
import app.prefs.PrefsStore
import app.vpn.state.SocketResponse
import app.vpn.state.CommandBus
import protocol.CommandCode
import app.retry.RetryConfig
import app.util.DownloadProgressRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import timber.log.Timber
import ui.extensions.withTimeout

class SocketTunnel(private val timeout: Int) {
    private var transport: SocketType = SocketType.UDP
    private lateinit var socket: TunnelSocket
    /**
     * Selects the ordering used by buildServerList; any mode other than Server or Protocol yields
     * an empty list.
     */
    var mode: ConnectMode = ConnectMode.Server

    init {
        createSocket()
    }

    companion object {
        private val TAG = "SocketTunnel"
    }

    /**
     * The payload is 4 + 1 + 256 + 128 = 389 bytes, a frame of 391 bytes over UDP and 393 over
     * TCP. The token and member IP are zero-padded to fixed 256 and 128 byte fields, and a longer
     * UTF-8 value makes put throw BufferOverflowException.
     */
    private fun sendLogin(accountID: Int, token: String) {
        val byteBufferCmd = socket.buildCommand(CommandCode.LOGIN, (4 + 1 + 256 + 128).toShort())
        byteBufferCmd.putInt(accountID)
        byteBufferCmd.put(ClientType.ANDROID.code.toByte())
        byteBufferCmd.put(ByteBuffer.allocate(256).put(token.toByteArray(Charsets.UTF_8)).array())
        byteBufferCmd.put(ByteBuffer.allocate(128).put((PrefsStore.Session.memberIp ?: "").toByteArray(Charsets.UTF_8)).array())

        Timber.tag(ObdeZaService.TAG).d("[login] accountID:$accountID, token:***, memberIP: ${PrefsStore.Session.memberIp}")
        writeToSocket(byteBufferCmd)
    }

    private fun createSocket() {
        // Closes the old socket before replacing it; in init the lateinit check in close makes
        // this a no-op.
        close()

        socket = when (transport) {
            SocketType.TCP -> TcpSocket(timeout)
            SocketType.UDP -> UdpSocket(timeout)
        }
    }

    fun close() {
        // check that 'socket' has been initialized
        if (::socket.isInitialized) {
            socket.close()
        }
    }

    @Throws(IOException::class)
    fun connect(vpnService: VpnService?, server: Server, socketType: SocketType): Boolean {
        // The transport is stored first because createSocket picks the socket class from it.
        this.transport = socketType
        createSocket()

        return socket.connect(vpnService, server)
    }

    /**
     * Returns a buffer positioned just after the header; the caller puts the payload and then
     * passes it to writeToSocket.
     */
    fun createCommand(commandCode: CommandCode, len: Short): ByteBuffer {
        return socket.buildCommand(commandCode, len)
    }

    fun buildServerList(list: List<Server>): List<ServerInfo> {
        val result = arrayListOf<ServerInfo>()

        // Example with A offering [p1, p2] and B offering [q1]: Server mode gives A/p1, B/q1,
        // A/p2, and Protocol mode gives A/p1, A/p2, B/q1.
        when (mode) {
            ConnectMode.Server -> {
                // take the protocols round by round: every server's first one, then every server's second one, ...
                var idx = 0
                val working = arrayListOf<Server>()
                working.addAll(list)
                while (working.isNotEmpty()) {
                    val remaining = working.toList()
                    working.clear()
                    remaining.forEach { s ->
                        s.getProtocols().getOrNull(idx)?.let { p ->
                            result.add(ServerInfo(s, p))
                            // A server stays in the next round only while it has a protocol past
                            // idx; one with no protocols adds nothing and is dropped in round 0.
                            if (s.getProtocols().lastIndex > idx) working.add(s)
                        }
                    }
                    idx++
                }
            }

            ConnectMode.Protocol -> {
                list.forEach { s ->
                    s.getProtocols().forEach { p ->
                        result.add(ServerInfo(s, p))
                    }
                }
            }

            else -> { }
        }

        result.forEach { Timber.d("${it.server.serverIp}, ${it.socketType}") }

        return result
    }

    fun isConnected(): Boolean = socket.isConnected

    /**
     * Each attempt waits up to the socket's connectTimeout in ms for a SocketResponse with
     * getIsLoginOk set.
     */
    fun startLogin(accountID: Int, accountToken: String): Disposable {
        // send the login, wait for the first connected reply and retry on timeout
        return Observable.fromCallable { sendLogin(accountID, accountToken) }
            .flatMap(ConnectedMapper)
            .withTimeout(socket.connectTimeout, TimeUnit.MILLISECONDS)
            .retryWhen(RetryConfig(socket.retryCount - 1L, 0L))
            .subscribe(EmptyConsumer, { socket.close() })
    }

    /**
     * Only UDP gets an explicit logout, sent as a bare 2-byte header with no payload.
     */
    fun logout() {
        if (transport == SocketType.UDP) {
            writeToSocket(socket.buildCommand(CommandCode.LOGOUT, 0))
        }
    }

    @Throws(Exception::class)
    fun receive(): ByteBuffer {
        return socket.receive()
    }

    fun sendData(byteBuffer: ByteBuffer, length: Int) {
        writeToSocket(socket.buildData(byteBuffer, length.toShort()))
    }

    /**
     * The current sequence goes into the message before it is incremented, so the first test
     * carries the starting value and each later one is one higher.
     */
    fun sendSpeedTest() {
        val byteBufferCmd = socket.buildCommand(CommandCode.TEST_SPEED, 4)
        byteBufferCmd.putInt(ObdeZaService.speedTestSequence)
        Timber.tag(ObdeZaService.TAG).d("[send SpeedTest] sequence ${ObdeZaService.speedTestSequence}")

        DownloadProgressRelay.resetTimer()
        writeToSocket(byteBufferCmd)
        ObdeZaService.speedTestSequence++
    }

    @Synchronized
    fun writeToSocket(byteBuffer: ByteBuffer) {
        try {
            byteBuffer.rewind()
            socket.writeFully(byteBuffer)
        } catch (e: Throwable) {
            Timber.tag(TAG).d(e, "writeToSocket exception")

            close()
        }
    }


    private object ConnectedFilter : Predicate<SocketResponse> {
        /**
         * Passes only replies whose getIsLoginOk is true.
         */
        override fun test(it: SocketResponse): Boolean = it.getIsLoginOk()
    }

    /**
     * Yields only the first SocketResponse that reports a login.
     */
    private object ConnectedMapper : Function<Unit, ObservableSource<SocketResponse>> {
        override fun apply(t: Unit): ObservableSource<SocketResponse> {
            return CommandBus
                .subject
                .filter(ConnectedFilter)
                .take(1)
        }
    }

    private object EmptyConsumer : Consumer<SocketResponse> {
        override fun accept(t: SocketResponse) {
        }
    }
}

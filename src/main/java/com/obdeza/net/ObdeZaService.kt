package com.obdeza.net

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.VpnService
import android.os.ParcelFileDescriptor
import androidx.core.app.NotificationCompat
import app.network.BackendApi
import app.prefs.PrefsStore
import app.util.AppPreferences
import app.util.DeviceInfo
import app.util.DownloadProgressRelay
import app.vpn.state.CommandBus
import app.vpn.state.SocketResponse
import app.vpn.state.VpnLineInfo
import app.vpn.state.VpnState
import app.vpn.state.VpnState.VpnStatus
import com.obdeza.net.network.api.model.Account
import io.reactivex.rxjava3.disposables.Disposable
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.concurrent.Executors
import kotlin.concurrent.thread
import model.ConnectMode
import network.RouteTableManager
import protocol.CommandCode
import timber.log.Timber
import tunnel.ServerInfo
import tunnel.SocketTunnel
import tunnel.UdpSocket
import ui.extensions.getStringRes

/**
 * The app's VPN service. START (extras accountID, accountToken, lineID, lineName, speedMode) asks
 * the backend for the line's servers, connects to them in turn until one logs the account in,
 * then brings up the TUN interface whose packets go through the tunnel. STOP, or the user taking
 * the VPN permission back, logs out and tears everything down. The steps run in order on one
 * worker thread; the tunnel's receive loop and the TUN reader have a thread each.
 */
class ObdeZaService : VpnService() {

    /**
     * Connecting, commands, runner ends and disconnecting all run here one at a time, so none of
     * them interleave.
     */
    private val worker = Executors.newSingleThreadExecutor()
    private var commands: Disposable? = null

    private var account = Account(0, "")
    private var lineID = 0
    private var lineName = ""
    private var speedMode = 1

    /**
     * The TUN reader thread reads this, and the worker replaces it or sets it to null.
     */
    @Volatile
    private var tunnel: SocketTunnel? = null
    private var runner: TunnelRunner? = null
    private var servers: List<ServerInfo> = emptyList()
    /**
     * Index into servers of the next entry to try. Every try moves it on, even a failed one.
     */
    private var nextServer = 0
    private var login: Disposable? = null
    private var vpnInterface: ParcelFileDescriptor? = null
    private var tunInput: FileChannel? = null

    override fun onCreate() {
        super.onCreate()
        serviceReference = WeakReference(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_START -> {
                account = Account(intent.getIntExtra("accountID", 0), intent.getStringExtra("accountToken") ?: "")
                lineID = intent.getIntExtra("lineID", 0)
                lineName = intent.getStringExtra("lineName") ?: ""
                speedMode = intent.getIntExtra("speedMode", 1)
                setLineId(lineID)
                // The service is in the foreground from START on, with the line's name in the
                // notification.
                startForeground(NOTIFICATION_ID, buildNotification())
                VpnState.setStatus(VpnStatus.API_CONNECTING)
                // The receive loop emits on its own thread; the service handles each command on the
                // worker, until it disconnects.
                commands = CommandBus.subject.subscribe { response -> worker.execute { onCommand(response) } }
                worker.execute { connect(false) }
            }

            ACTION_STOP -> stop()
        }
        // Not restarted by the system after being killed, since a restart would carry no extras to
        // connect with.
        return START_NOT_STICKY
    }

    /**
     * Called when the user takes the VPN permission back or another VPN takes over.
     */
    override fun onRevoke() {
        stop()
    }

    override fun onDestroy() {
        commands?.dispose()
        // Steps already queued still run, and no new ones are taken.
        worker.shutdown()
        serviceReference = null
        super.onDestroy()
    }

    private fun buildNotification(): Notification {
        // Channels exist from Android 8 on. Creating one that already exists again adds nothing.
        if (DeviceInfo.isOreoOrAbove()) {
            val channel = NotificationChannel(CHANNEL_ID, getStringRes(R.string.vpn_channel_name), NotificationManager.IMPORTANCE_LOW)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_vpn_notification)
            .setContentTitle(getStringRes(R.string.app_name))
            .setContentText(lineName)
            .setOngoing(true)
            .build()
    }

    /** Asks the backend for the line's servers and their settings, then tries the servers. */
    private fun connect(reconnect: Boolean) {
        VpnState.setStatus(if (reconnect) VpnStatus.API_RE_CONNECTING else VpnStatus.API_CONNECTING)
        val response = try {
            BackendApi.accountAvailable(account, lineID)
        } catch (e: Exception) {
            Timber.tag(TAG).w(e, "account available")
            null
        }
        // STOP may come while the request runs. Its disconnect is then queued behind this step,
        // which ends here.
        if (VpnState.getIsStopping()) return
        val data = response?.data
        if (data == null) {
            fail(response?.msg)
            return
        }
        PrefsStore.Session.memberIp = data.memberIP
        UdpSocket.applyConfig(data)
        VpnState.setStatus(if (reconnect) VpnStatus.RE_CONNECTING else VpnStatus.CONNECTING)
        // The same timeout bounds each read: a quiet link then gets a keep-alive speed test.
        val tunnel = SocketTunnel(data.timeout ?: 1_000)
        // ServerPriority 0: the servers first (round by round), 1: each server's protocols together.
        tunnel.mode = ConnectMode.entries.getOrElse(data.serverPriority ?: 0) { ConnectMode.Server }
        this.tunnel = tunnel
        servers = tunnel.buildServerList(data.servers.orEmpty())
        // A new connect starts from the first entry of the new list.
        nextServer = 0
        connectNextServer()
    }

    /** Connects to the next (server, transport) of the list and logs in; with none left it gives up. */
    private fun connectNextServer() {
        val tunnel = tunnel ?: return
        // A failed connect falls through to the next entry. The loop ends at the first that
        // connects.
        while (nextServer < servers.size) {
            val info = servers[nextServer++]
            val connected = try {
                tunnel.connect(this, info.server, info.socketType)
            } catch (e: Exception) {
                Timber.tag(TAG).w(e, "connect ${info.server.serverIp} ${info.socketType}")
                false
            }
            if (!connected) continue
            val runner = TunnelRunner(tunnel, speedMode)
            this.runner = runner
            thread(name = "TunnelRunner") {
                runner.run()
                // Back on the worker, so the end is handled in order with the commands. The runner
                // is passed so that a stale one can be told apart.
                worker.execute { onRunnerEnded(runner) }
            }
            // The receive loop is started before the login goes out, so the reply has a reader.
            login = tunnel.startLogin(account.id, account.token)
            return
        }
        // Every entry failed, or the list was empty.
        fail(null)
    }

    /**
     * The receive loop ends when the socket fails or is closed, also when the login ran out of
     * tries: before the login the next server is tried, after it the whole connect is done again.
     */
    private fun onRunnerEnded(runner: TunnelRunner) {
        // A runner replaced by a later connect, or one ended by stopping, is ignored.
        if (runner !== this.runner || VpnState.getIsStopping()) return
        login?.dispose()
        // CONNECTED means the login had succeeded, so the backend is asked again.
        if (VpnState.status == VpnStatus.CONNECTED) connect(true) else connectNextServer()
    }

    private fun onCommand(response: SocketResponse) {
        when (response.commandCode) {
            CommandCode.LOGIN_OK, CommandCode.LOGIN_ERR -> onLogin(response)
            CommandCode.TRIGGER_SPEED_TEST -> tunnel?.sendSpeedTest()
            CommandCode.TEST_SPEED -> DownloadProgressRelay.emitTick()
            else -> {}
        }
    }

    private fun onLogin(response: SocketResponse) {
        // Only the first reply counts: a login resent after a timeout can be answered twice.
        if (!VpnState.getIsConnecting()) return
        login?.dispose()
        val info = response.loginResult?.vpnLineInfo
        if (!response.getIsLoginOk() || info == null) {
            fail(response.getMessage())
            return
        }
        // A failing establish() has already called fail(), so nothing more is done here.
        if (establish(info)) VpnState.setStatus(VpnStatus.CONNECTED)
    }

    /** Brings up the TUN interface with the addresses the server gave and the speed mode's routes. */
    private fun establish(info: VpnLineInfo): Boolean {
        // A single /32 address, and the server's DNS.
        val builder = Builder()
            .setSession(lineName)
            .setMtu(MTU)
            .addAddress(info.v4IP, 32)
            .addDnsServer(info.dnsIPv4)
        when (speedMode) {
            // Only the chosen apps use the VPN.
            2 -> {
                builder.addRoute("0.0.0.0", 0)
                // Blank names are skipped. An app that is not installed is logged and left out
                // rather than failing the whole setup.
                AppPreferences.getSelectedGroups().filter { it.isNotBlank() }.forEach { app ->
                    try {
                        builder.addAllowedApplication(app)
                    } catch (e: PackageManager.NameNotFoundException) {
                        Timber.tag(TAG).w("not installed: $app")
                    }
                }
            }
            // China's addresses, and the DNS server whose answers smart mode reads.
            3 -> {
                RouteTableManager.getRoutes().forEach { builder.addRoute(it.address, it.prefix) }
                builder.addRoute(info.dnsIPv4, 32)
            }

            else -> builder.addRoute("0.0.0.0", 0)
        }
        // null when the app is no longer allowed to run a VPN.
        val pfd = builder.establish()
        if (pfd == null) {
            fail(null)
            return false
        }
        // The runner gets the new interface before the old one closes. Closing the old one ends
        // its TunReader thread.
        val old = vpnInterface
        vpnInterface = pfd
        runner?.attachVpnInterface(pfd)
        readTun(pfd)
        old?.close()
        return true
    }

    /** Sends what the apps write to the TUN interface through the tunnel, until it is closed. */
    private fun readTun(pfd: ParcelFileDescriptor) {
        val input = FileInputStream(pfd.fileDescriptor).channel
        tunInput = input
        thread(name = "TunReader") {
            // The buffer matches the interface's MTU, so one read holds a whole packet.
            val packet = ByteBuffer.allocate(MTU)
            try {
                while (true) {
                    packet.clear()
                    val length = input.read(packet)
                    // -1 means the interface was closed.
                    if (length < 0) break
                    // flip makes the buffer readable from 0 to length.
                    packet.flip()
                    if (length > 0) tunnel?.sendData(packet, length)
                }
            } catch (e: IOException) {
                Timber.tag(TAG).d("TUN closed: $e")
            }
        }
    }

    private fun stop() {
        VpnState.setStatus(VpnStatus.DISCONNECTING)
        // The status is set at once, on the caller's thread, so a step already running can see it.
        // The teardown waits its turn on the worker.
        worker.execute { disconnect() }
    }

    /** Tells the user why the VPN could not connect, and ends it. */
    private fun fail(message: String?) {
        // A missing or blank message becomes the generic connect-failed text.
        VpnState.postMessage(message?.takeIf { it.isNotBlank() } ?: getStringRes(R.string.vpn_connect_failed))
        VpnState.setStatus(VpnStatus.DISCONNECTING)
        // Runs right here, since fail() is only called from steps already on the worker.
        disconnect()
    }

    /** Logs out, closes the tunnel and the TUN interface, and ends the service. */
    private fun disconnect() {
        // Commands are dropped first, so no reply queues work against the state torn down below.
        commands?.dispose()
        login?.dispose()
        tunnel?.apply {
            // Logout is sent before the socket closes.
            logout()
            close()
        }
        tunnel = null
        runner = null
        // Closing the channel ends the TunReader thread.
        tunInput?.close()
        vpnInterface?.close()
        vpnInterface = null
        VpnState.setStatus(VpnStatus.DISCONNECTED)
        // true also removes the notification.
        @Suppress("DEPRECATION")
        stopForeground(true)
        stopSelf()
    }

    companion object {
        const val TAG = "ObdeZaService"
        private const val ACTION_START = "com.km.vpn.ObdeZaService.START"
        private const val ACTION_STOP = "com.km.vpn.ObdeZaService.STOP"
        private const val CHANNEL_ID = "vpn"
        private const val NOTIFICATION_ID = 1
        /**
         * Both the interface's MTU and the TUN read buffer size, which must stay equal.
         */
        private const val MTU = 1400

        /** The running service, for the sockets that must be protected from the VPN. */
        var serviceReference: WeakReference<VpnService>? = null

        /** Sequence number of the next keep-alive speed test. */
        var speedTestSequence = 0

        /** The line the service is connected through; 0 for none. */
        private var lineId = 0

        /** How many connections the app has started. */
        var sessionCountValue = 0

        /**
         * Each START sets the line it connects through.
         */
        fun setLineId(id: Int) {
            lineId = id
        }
    }
}

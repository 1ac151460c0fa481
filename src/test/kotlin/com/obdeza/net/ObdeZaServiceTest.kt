package com.obdeza.net

import android.content.Intent
import app.network.BackendApi
import app.prefs.PrefsStore.GlobalPrefs
import app.util.DownloadProgressRelay
import app.vpn.state.ErrorCode
import app.vpn.state.VpnState
import app.vpn.state.VpnState.VpnStatus
import com.obdeza.net.network.api.model.Account
import java.net.InetAddress
import java.nio.ByteBuffer
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ServiceController
import standin.BackendStandIn
import standin.VpnServerStandIn
import standin.shadows.TunDevice

@RunWith(RobolectricTestRunner::class)
class ObdeZaServiceTest {

    private lateinit var backend: BackendStandIn
    private lateinit var account: Account
    private var service: ServiceController<ObdeZaService>? = null

    /** Logs in the backend's accounts whose token matches and whose plan still runs. */
    private val vpn = VpnServerStandIn { id, token ->
        val member = backend.members[id]
        when {
            member == null || member.token != token -> VpnServerStandIn.ACCOUNT_INVALID
            // A plan ending today counts as expired, as does one with no data left.
            !member.expiresOn.isAfter(LocalDate.now()) || member.dataLeft <= 0 -> VpnServerStandIn.PLAN_EXPIRED
            else -> VpnServerStandIn.OK
        }
    }

    @Before
    fun start() {
        vpn.start()
        // The backend's lines name the VPN stand-in's ports; line 1 tries UDP first, line 2 TCP.
        backend = BackendStandIn(vpn.udpPort, vpn.tcpPort)
        GlobalPrefs.domain = backend.start()
        // A new account per test; its id and token go into the START intent.
        account = BackendApi.register().data!!
    }

    @After
    fun stop() {
        // STOP is sent only while a connection is up or underway; waiting for DISCONNECTED lets
        // destroy() act on a stopped service.
        if (VpnState.status != VpnStatus.DISCONNECTED) {
            // Any start id differing from the START command's.
            service?.withIntent(intent("STOP"))?.startCommand(0, 9)
            awaitStatus(VpnStatus.DISCONNECTED)
        }
        // As Android does once the service has stopped itself.
        service?.destroy()
        backend.stop()
        vpn.stop()
    }

    private fun intent(action: String) =
        Intent(RuntimeEnvironment.getApplication(), ObdeZaService::class.java).setAction("com.km.vpn.ObdeZaService.$action")

    /** Starts the service as VpnBaseFragment does. */
    private fun startService(lineId: Int): ServiceController<ObdeZaService> =
        Robolectric.buildService(ObdeZaService::class.java, intent("START")
            .putExtra("accountID", account.id)
            .putExtra("accountToken", account.token)
            .putExtra("lineID", lineId)
            .putExtra("lineName", "Japan")
            .putExtra("speedMode", 1))
            .create().startCommand(0, 1).also { service = it }

    private fun awaitStatus(status: VpnStatus) {
        // Fails with a timeout if the status is not reached within 10 s.
        VpnState.statusObservable.filter { it == status }.timeout(10, TimeUnit.SECONDS).blockingFirst()
    }

    private fun eventually(check: () -> Boolean) {
        // Polls every 20 ms for up to 5 s, then asserts once more so a miss fails the test.
        val end = System.currentTimeMillis() + 5_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(check())
    }

    private fun echoRequest(from: String, to: String): ByteArray {
        // A 20-byte IPv4 header (total length 32, TTL 64, protocol ICMP) followed by a 12-byte
        // ICMP echo request (type 8, identifier 7, sequence 1, 4 payload bytes).
        val packet = ByteBuffer.allocate(32)
            .put(0x45).put(0).putShort(32).putInt(0).put(64).put(1).putShort(0)
            .put(InetAddress.getByName(from).address).put(InetAddress.getByName(to).address)
            .put(8).put(0).putShort(0).putShort(7).putShort(1).putInt(0x70696e67)
            .array()
        // IP header checksum at offset 10 over bytes 0 to 19; ICMP checksum at 22 over bytes 20 to
        // 31; both fields are zero while summed.
        VpnServerStandIn.putChecksum(packet, 10, 0, 20)
        VpnServerStandIn.putChecksum(packet, 22, 20, 12)
        return packet
    }

    @Test
    fun startConnectsAndThePingOfTheGatewayComesBack() {
        startService(1)
        awaitStatus(VpnStatus.CONNECTED)

        val tun = TunDevice.last!!
        // The address comes in prefix form; only the part before '/' is used.
        val address = tun.address.substringBefore('/')
        // All traffic routed into the tunnel.
        assertEquals(listOf("0.0.0.0/0"), tun.routes)
        val request = echoRequest(address, "10.8.0.1")
        tun.send(request)
        val reply = tun.receive(5_000)!!
        // ICMP type 0 is the echo reply; addresses come back swapped, and identifier, sequence and
        // payload unchanged.
        assertEquals(0, reply[20].toInt())
        assertArrayEquals(InetAddress.getByName("10.8.0.1").address, reply.copyOfRange(12, 16))
        assertArrayEquals(InetAddress.getByName(address).address, reply.copyOfRange(16, 20))
        assertArrayEquals(request.copyOfRange(24, 32), reply.copyOfRange(24, 32))
    }

    @Test
    fun stopLogsOutAndDisconnects() {
        val controller = startService(2)
        awaitStatus(VpnStatus.CONNECTED)
        assertEquals(listOf(account.id), vpn.loggedIn)

        controller.withIntent(intent("STOP")).startCommand(0, 2)
        awaitStatus(VpnStatus.DISCONNECTED)
        // Logout may land after DISCONNECTED is reported, so it is polled.
        eventually { vpn.loggedIn.isEmpty() }
    }

    @Test
    fun aQuietTunnelIsKeptAliveWithSpeedTests() {
        startService(1)
        awaitStatus(VpnStatus.CONNECTED)

        // The tunnel reads time out after the backend's Timeout (1 s); each one sends a speed test.
        DownloadProgressRelay.tickSubject.timeout(5, TimeUnit.SECONDS).blockingFirst()
        assertTrue(vpn.speedTests.get() > 0)
    }

    @Test
    fun aRefusedLoginEndsDisconnectedWithItsMessage() {
        // Expiring today is refused as PLAN_EXPIRED.
        backend.members.getValue(account.id).expiresOn = LocalDate.now()
        // Subscribed before start so the message is caught; assertValue requires exactly one
        // message.
        val messages = VpnState.messages.test()

        startService(1)
        awaitStatus(VpnStatus.DISCONNECTED)
        messages.assertValue(ErrorCode.PLAN_EXPIRED.message)
        assertTrue(vpn.loggedIn.isEmpty())
    }
}

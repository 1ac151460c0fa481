package com.obdeza.net

import app.ui2.SocketTestUseCase
import com.obdeza.net.network.api.model.Server
import com.obdeza.net.network.api.model.VpnLine
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.VpnServerStandIn

@RunWith(RobolectricTestRunner::class)
class SocketTestUseCaseTest {

    private val useCase = SocketTestUseCase(300, 100, 3)

    private fun line(server: Server) = VpnLine(1, "日本", "Japan", "jp", listOf(server))

    @Test
    fun aLineIsTimedWithSpeedTestsElseWithTheTcpConnect() = runBlocking {
        val vpn = VpnServerStandIn { _, _ -> VpnServerStandIn.OK }.start()
        val server = Server("127.0.0.1", vpn.udpPort, vpn.tcpPort, "udp,tcp")
        val signal = useCase.testLine(line(server), server).first()
        // A line that answers over UDP is timed by speed tests, and the server counts those it
        // answered.
        assertTrue(signal.count > 0 && signal.duration < 300)
        assertTrue(vpn.speedTests.get() > 0)

        // UDP that never answers: every ping times out, so the TCP connect is timed instead, and
        // that connection is closed again.
        val silent = DatagramSocket(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
        // Backlog 1: the connect completes without accept, which is called only after the test.
        val tcp = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val quiet = Server("127.0.0.1", silent.localPort, tcp.localPort, "udp,tcp")
        val fallback = useCase.testLine(line(quiet), quiet).first()
        // count 1 is the single TCP connect that replaced the failed pings.
        assertEquals(1, fallback.count)
        assertTrue(fallback.duration < 300)
        // read returning -1 shows the use case closed its connection. The 1 s timeout stops the
        // test from hanging if it was left open.
        tcp.accept().use { it.soTimeout = 1000; assertEquals(-1, it.getInputStream().read()) }
        silent.close()
        tcp.close()
        vpn.stop()
    }
}

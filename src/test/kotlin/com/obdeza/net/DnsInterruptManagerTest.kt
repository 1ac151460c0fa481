package com.obdeza.net

import app.prefs.PrefsStore.GlobalPrefs
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import network.RouteTableManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xbill.DNS.ARecord
import org.xbill.DNS.DClass
import org.xbill.DNS.Flags
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Record
import org.xbill.DNS.Section
import org.xbill.DNS.Type

@RunWith(RobolectricTestRunner::class)
class DnsInterruptManagerTest {

    /**
     * The QR flag marks this as a response. It carries one question and one A record with a 60 s
     * TTL.
     */
    private fun answer(id: Int, name: String, address: String): ByteArray {
        val message = Message(id)
        message.header.setFlag(Flags.QR.toInt())
        message.addRecord(Record.newRecord(Name.fromString(name), Type.A, DClass.IN), Section.QUESTION)
        message.addRecord(ARecord(Name.fromString(name), DClass.IN, 60, InetAddress.getByName(address)), Section.ANSWER)
        return message.toWire()
    }

    /** An IPv4/UDP packet from the tunnel's DNS server 10.8.0.1:53 to an app at 10.8.0.2:40000. */
    private fun fromDnsServer(payload: ByteArray): ByteArray =
        ByteBuffer.allocate(28 + payload.size)
            .put(0x45).put(0).putShort((28 + payload.size).toShort()).putInt(0).put(64).put(17).putShort(0)
            .put(byteArrayOf(10, 8, 0, 1)).put(byteArrayOf(10, 8, 0, 2))
            .putShort(53).putShort(40000.toShort()).putShort((8 + payload.size).toShort()).putShort(0)
            .put(payload).array()

    @Test
    fun smartModeAsksTheOutsideServerForForeignNames() {
        // A loopback socket on a free port acts as the outside DNS server. The 5 s timeout makes
        // receive fail instead of hanging.
        val outside = DatagramSocket(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
        outside.soTimeout = 5_000
        GlobalPrefs.dnsServer = "127.0.0.1:${outside.localPort}"
        val delivered = LinkedBlockingQueue<ByteArray>()
        // copyOf(length) keeps only the packet's bytes, since data may be longer than length.
        val manager = DnsInterruptManager(object : DnsInterruptManager.Callback {
            override fun onResponse(data: ByteArray, length: Int) {
                delivered.add(data.copyOf(length))
            }
        }, 3)

        // A China address (the first of whichever table is loaded) is kept; a foreign one is
        // dropped and asked again outside the tunnel.
        val china = fromDnsServer(answer(41, "example.cn.", RouteTableManager.getRoutes().first().address))
        // False means the answer passes to the app unchanged.
        assertFalse(manager.determineInterrupt(china, china.size))
        val foreign = fromDnsServer(answer(42, "example.com.", "8.8.4.4"))
        // True means the packet is held back and the name is asked again outside the tunnel.
        assertTrue(manager.determineInterrupt(foreign, foreign.size))

        val received = DatagramPacket(ByteArray(1500), 1500)
        outside.receive(received)
        val query = Message(received.data.copyOf(received.length))
        // The query keeps the answer's id 42, has QR cleared and carries no answers.
        assertEquals(42, query.header.id)
        assertFalse(query.header.getFlag(Flags.QR.toInt()))
        assertTrue(query.getSection(Section.ANSWER).isEmpty())

        // The outside answer reaches the app in the original packet's wrapping.
        val reply = answer(42, "example.com.", "93.184.216.34")
        // The reply goes back to the address the query came from.
        outside.send(DatagramPacket(reply, reply.size, received.socketAddress))
        val packet = delivered.poll(5, TimeUnit.SECONDS)!!
        // The packet is compared in ranges. Bytes 10-11 (IPv4 header checksum) and 26-27 (UDP
        // checksum) are skipped; 12-25 hold the addresses, the ports and the UDP length.
        assertArrayEquals(fromDnsServer(reply).copyOfRange(0, 10), packet.copyOfRange(0, 10))
        assertArrayEquals(fromDnsServer(reply).copyOfRange(12, 26), packet.copyOfRange(12, 26))
        // From byte 28, after the 20-byte IPv4 and 8-byte UDP headers, the payload is the outside
        // reply unchanged.
        assertArrayEquals(reply, packet.copyOfRange(28, packet.size))
        manager.stop()
        outside.close()
    }
}

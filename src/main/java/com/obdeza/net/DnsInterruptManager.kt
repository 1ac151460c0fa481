/*
 * Watches DNS responses coming back through the tunnel and takes the last A record of each answer.
 * When RouteTableManager does not treat that address as a China IP, the response is held back and
 * its question is resent to a separate resolver over a protected UDP channel. Held packets are
 * keyed by DNS message id in pending. A background receive loop matches each reply by id, puts the
 * reply into the held IPv4/UDP packet and hands the rebuilt bytes to Callback.onResponse. The
 * channel and loop are created on the first interception, and stop ends both. Nothing is
 * intercepted unless mode is 3.
 */
package com.obdeza.net

import android.util.Log
import app.prefs.PrefsStore
import network.RouteTableManager
import ui.extensions.IpParser
import java.net.DatagramPacket
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.xbill.DNS.ARecord
import org.xbill.DNS.DClass
import org.xbill.DNS.Flags
import org.xbill.DNS.Message
import org.xbill.DNS.Record
import org.xbill.DNS.Section
import org.xbill.DNS.Type
import timber.log.Timber

class DnsInterruptManager(
    private val callback: Callback,
    private val mode: Int
) {
    companion object {
        private const val TAG = "DnsInterruptManager"
    }

    /**
     * An entry is added when a response is held and removed when the reply with the same id
     * arrives. Replies whose id is not in the map are dropped.
     */
    private val pending = ConcurrentHashMap<Int, Ipv4UdpPacket>()
    /**
     * Volatile because stop is called from another thread than the IO coroutine that reads this
     * flag.
     */
    @Volatile
    private var running = true
    /**
     * Shared by every send, so sendPacket clears it each time before writing.
     */
    private var buffer = ByteBuffer.allocate(1400)
    private var channel: DatagramChannel? = null

    interface Callback {
        fun onResponse(data: ByteArray, length: Int)
    }

    /**
     * Returns true only when the packet was taken over and will be answered later through the
     * callback. False, including after any exception, tells the caller to deliver the original
     * packet itself.
     */
    fun determineInterrupt(data: ByteArray, length: Int): Boolean {
        if (mode != 3) return false
        try {
            return tryInterrupt(data, length)
        } catch (e: Throwable) {
            Timber.tag(TAG).w(e, "determineInterrupt exception")
            return false
        }
    }

    private fun tryInterrupt(data: ByteArray, length: Int): Boolean {
        // parse may give null, and then the port test fails and nothing is intercepted.
        val packet = Ipv4UdpPacket.parse(data, length)
        // Only DNS answers, which come from port 53, are read.
        if (packet?.sourcePort == 53) {
            val message = Message(packet.payload)
            Timber.tag(TAG).d(message.toString())
            val answers = message.getSection(Section.ANSWER)
            if (answers != null) {
                var result: Record? = null
                // Scans the answer list from the end, so when several records have type A the last
                // one is used.
                val iterator = answers.listIterator(answers.size)
                while (iterator.hasPrevious()) {
                    val element = iterator.previous()
                    if (element.type == Type.A) {
                        result = element
                        break
                    }
                }
                if (result != null) {
                    // If the address has no text form, the response passes through untouched.
                    val hostAddress = (result as ARecord).address.hostAddress ?: return false
                    // Only Internet-class records whose data is four bytes, a plain IPv4 address,
                    // are considered.
                    if (result.dClass == DClass.IN && result.rdataToWireCanonical().size == 4) {
                        if (RouteTableManager.isChinaIp(hostAddress)) {
                            Log.i(TAG, "is cn " + result.name + ", " + hostAddress + ", from DNS server " + IpParser.intToIp(packet.source))
                        } else {
                            // Stored before the send so the receive loop can find the packet even
                            // when the reply arrives at once.
                            pending[message.header.id] = packet
                            openChannel()
                            sendPacket(message)
                            return true
                        }
                    } else {
                        Timber.tag(TAG).d("skip " + result.name + " " + result.address + " " + result.dClass + " " + result.rdataToWireCanonical().size)
                    }
                }
            }
        }
        return false
    }

    private fun sendPacket(message: Message) {
        // Turned back into the query it answers (same id and question) before it is serialised.
        message.header.unsetFlag(Flags.QR.toInt())
        // Answer and authority records are removed, but the additional section is kept.
        message.removeAllRecords(Section.ANSWER)
        message.removeAllRecords(Section.AUTHORITY)
        // After clear, put and flip the position is 0 and the limit is the message length, so
        // write sends exactly the serialised query.
        buffer.clear()
        buffer.put(message.toWire())
        buffer.flip()
        (channel ?: error("channel")).write(buffer)
    }

    private fun openChannel() {
        if (channel == null) {
            val channel = DatagramChannel.open()
            val service = ObdeZaService.serviceReference?.get()
            // Protecting the socket keeps this query out of the VPN's own tunnel; failure closes the
            // channel, aborts and is caught in determineInterrupt.
            if (service != null && !service.protect(channel.socket())) {
                Timber.tag(TAG).d("cannot protect")
                channel.close()
                throw IllegalStateException("cannot protect")
            }
            // Runs and tests name another server in the dnsServer setting ("host:port").
            val server = PrefsStore.GlobalPrefs.dnsServer
            runCatching {
                // The port is parsed from after the last colon. A value that does not parse
                // throws, the channel is closed and the error propagates to determineInterrupt.
                channel.connect(server?.let { InetSocketAddress(it.substringBeforeLast(':'), it.substringAfterLast(':').toInt()) }
                    ?: InetSocketAddress("8.8.8.8", 53))
            }.onFailure { channel.close() }.getOrThrow()
            // Blocking mode, so socket().receive in the loop waits for a datagram.
            channel.configureBlocking(true)
            this.channel = channel
            startReceiveLoop()
        }
    }

    /**
     * Runs in its own scope on the IO dispatcher, not tied to any lifecycle. Receive errors are
     * logged and the loop continues; it ends only once running is false, which stop sets just
     * before closing the channel.
     */
    private fun startReceiveLoop() = CoroutineScope(Dispatchers.IO).launch {
        val bufInput = ByteArray(1400)
        val dp = DatagramPacket(bufInput, bufInput.size)
        val bufp = ByteBuffer.allocate(bufInput.size)
        while (running) {
            try {
                // Reset on each pass because receive shrinks dp.length to the size of the last
                // datagram.
                dp.length = bufInput.size
                (channel ?: error("channel")).socket()?.receive(dp)
                bufp.clear()
                bufp.put(dp.data, 0, dp.length)
                bufp.flip()
                // The parsed Message supplies only the id for matching; the raw bytes become the
                // new payload.
                forwardResponse(Message(bufp), dp.data, dp.length)
            } catch (e: Exception) {
                Timber.tag(TAG).d("receive throw $e")
                e.printStackTrace()
            }
        }
        Timber.tag(TAG).d("end receive")
    }

    private fun forwardResponse(response: Message, data: ByteArray, length: Int) {
        val request = pending[response.header.id] ?: return
        // Removed so a second reply with the same id is ignored.
        pending.remove(response.header.id)
        // Copied because dp.data is reused by the next receive. The held packet keeps its own
        // addressing, and only its payload becomes the resolver's reply.
        request.payload = data.copyOf(length)
        val bytes = request.toByteArray()
        callback.onResponse(bytes, bytes.size)
    }

    /**
     * If nothing was ever intercepted, the channel is null and only the flag is cleared.
     */
    fun stop() {
        running = false
        channel?.close()
    }
}

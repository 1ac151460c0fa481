package com.obdeza.net

import android.util.Log
import network.RouteTableManager
import ui.extensions.g_2
import java.net.DatagramPacket
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import l6.b_2
import p6.c0_2
import p6.f_2
import p6.h_2
import p6.r_2
import qd.a_2

class DnsInterruptManager(
    private val callback: Callback,
    private val mode: Int
) {
    companion object {
        private const val TAG = "DnsInterruptManager"
    }

    private val pending = ConcurrentHashMap<Int, r_2>()
    private val getProtocol: h_2 by lazy { r_2.i() }
    private var running = true
    private var buffer = ByteBuffer.allocate(1400)
    private var channel: DatagramChannel? = null

    interface Callback {
        fun onResponse(data: ByteArray, length: Int)
    }

    fun determineInterrupt(data: ByteArray, length: Int): Boolean {
        // Interception runs only when mode is 3; in every other mode each packet goes straight to
        // the VPN.
        if (mode != 3) return false
        try {
            return tryInterrupt(data, length)
        } catch (e: Throwable) {
            a_2.a.l(TAG).k(e, "determineInterrupt exception")
            return false
        }
    }

    private fun tryInterrupt(data: ByteArray, length: Int): Boolean {
        val packet = getProtocol.a(data, 0, length) as r_2
        val payload = packet.g()
        if ((payload as? c0_2)?.g != null) {
            val message = (payload as c0_2).g
            a_2.a.l(TAG).a(message.toString())
            val answers = message.l
            if (answers != null) {
                var result: b_2.a_2? = null
                // Scans the answer list from the end, so when several records have type 1 the last
                // one is used.
                val iterator = answers.listIterator(answers.size)
                while (iterator.hasPrevious()) {
                    val element = iterator.previous()
                    if ((element as b_2.a_2).g() == 1) {
                        result = element
                        break
                    }
                }
                val answer = result
                if (answer != null) {
                    // A null host address drops the packet from interception instead of forwarding
                    // a partial result.
                    val hostAddress = answer.n().hostAddress ?: return false
                    if (answer.f() == 1 && answer.o() == 4) {
                        // Addresses that isChinaIp accepts are only logged and the original answer
                        // is kept.
                        if (RouteTableManager.isChinaIp(hostAddress)) {
                            Log.i(TAG, "is cn " + answer.e() + ", " + hostAddress + ", from DNS server " + g_2.a(packet.m()))
                        } else {
                            // The request is keyed by its message id so the reply read by the
                            // receive loop can be matched back to it.
                            pending[message.a] = packet
                            openChannel()
                            sendPacket(message)
                            // Returning true tells the caller to drop the original packet; the
                            // rewritten one arrives later through the callback.
                            return true
                        }
                    } else {
                        a_2.a.l(TAG).a("skip " + answer.e() + " " + answer.n() + " " + answer.f() + " " + answer.o())
                    }
                }
            }
        }
        return false
    }

    private fun sendPacket(message: b_2) {
        // Called before the message is serialised, so its effect is included in the bytes sent.
        message.j()
        buffer.clear()
        buffer.put(message.e())
        // Flip sets the limit to the bytes just written so only the query is sent, not the whole
        // 1400-byte buffer.
        buffer.flip()
        (channel ?: error("channel")).write(buffer)
    }

    private fun openChannel() {
        // Only one channel is opened; later queries reuse it and the single receive loop it
        // starts.
        if (channel == null) {
            val channel = DatagramChannel.open()
            val service = ObdeZaService.serviceRef?.get()
            // Protecting the socket keeps this query out of the VPN's own tunnel; failure aborts
            // and is caught in determineInterrupt.
            if (service != null && !service.protect(channel.socket())) {
                a_2.a.l(TAG).a("cannot protect")
                throw IllegalStateException(Unit.toString())
            }
            channel.connect(InetSocketAddress("8.8.8.8", 53))
            channel.configureBlocking(true)
            this.channel = channel
            startReceiveLoop()
        }
    }

    /**
     * Runs until stop clears running; each failed receive is logged and the loop keeps going.
     */
    private fun startReceiveLoop() = CoroutineScope(Dispatchers.IO).launch {
        val bufInput = ByteArray(1400)
        val dp = DatagramPacket(bufInput, bufInput.size)
        val bufp = ByteBuffer.allocate(bufInput.size)
        while (running) {
            try {
                // Resets the length each time, because receive shrinks it to the size of the
                // previous datagram.
                dp.length = bufInput.size
                (channel ?: error("channel")).socket()?.receive(dp)
                bufp.clear()
                bufp.put(dp.data)
                bufp.flip()
                forwardResponse(b_2(bufp), dp.data, dp.length)
            } catch (e: Exception) {
                a_2.a.l(TAG).a("receive throw $e")
                e.printStackTrace()
            }
        }
        a_2.a.l(TAG).a("end receive")
    }

    private fun forwardResponse(response: b_2, data: ByteArray, length: Int) {
        // Replies with no pending entry, such as duplicates or late ones, are ignored.
        val request = pending[response.a] ?: return
        pending.remove(response.a)
        val payload = request.g()
        if (payload !is c0_2) {
            return
        }
        // The raw reply bytes replace the request's payload, so the reply reuses the original
        // packet's wrapping.
        payload.k(f_2.i().a(data, 0, length), length.toShort())
        val bytes = request.d()
        callback.onResponse(bytes, bytes.size)
    }

    fun stop() {
        // The loop only sees the flag after receive returns; closing the channel makes a blocked
        // receive throw.
        running = false
        channel?.close()
    }
}

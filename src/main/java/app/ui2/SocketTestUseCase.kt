/*
 * Measures how fast a VPN line on a server answers, as a flow that runs on the IO dispatcher and
 * emits one result. It first sends repeated UDP speed-test pings and keeps the best round trip,
 * counting each timeout as timeoutMs. If no UDP ping does better than the timeout, it times a
 * single TCP connect instead. A shared set of active line-server keys makes a second collection
 * for the same pair finish without emitting while the first is still running.
 */
package app.ui2

import com.obdeza.net.ObdeZaService
import com.obdeza.net.network.api.model.Server
import com.obdeza.net.network.api.model.VpnLine
import java.net.SocketTimeoutException
import java.nio.Buffer
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import logging.Logger
import protocol.CommandCode
import tunnel.SocketTunnel
import tunnel.SocketType

class SocketTestUseCase(private val timeoutMs: Long, private val maxDurationMs: Long, private val maxCount: Int) {
    /**
     * Synchronized because flows for different lines can add and remove keys from several IO
     * threads at once.
     */
    private val activeTests: MutableSet<String> = Collections.synchronizedSet(mutableSetOf())

    companion object {
        private val TAG = "TestSocketUseCase"
    }

    /**
     * duration holds the smallest sample so far and count the number of samples taken.
     */
    data class SocketSignalPackage(
            val line: VpnLine,
            var count: Int = 0,
            private var lastPingTimestamp: Long = 0L,
            var duration: Long = 0L,
    ) {
        fun reset() {
            count = 0
            duration = 0
        }

        fun markPingStart() {
            lastPingTimestamp = System.currentTimeMillis()
        }

        /**
         * A duration of 0 means no sample yet. For example, samples of 120, 80 and 150 ms leave
         * duration at 80 and count at 3.
         */
        fun recordDuration(deltaMs: Long) {
            count++
            if (duration == 0L || deltaMs < duration) {
                duration = deltaMs
            }
        }

        fun recordPingEnd() {
            recordDuration(System.currentTimeMillis() - lastPingTimestamp)
        }
    }


    fun testLine(line: VpnLine, server: Server) = flow {
        val lineKey = "${line.id}-${server.serverKey}"
        // add returns false when this line-server pair is already being tested, so the flow
        // completes empty.
        if (!activeTests.add(lineKey)) return@flow

        val signal = SocketSignalPackage(line)
        try {
            testLine(signal, SocketType.UDP, server)
        } catch (e: Exception) {
            Logger.logError(e, "test udp ${line.lineName} $server signal fail")
            // A failed UDP test is recorded as a timeout, which sends the code down the TCP
            // fallback path.
            signal.recordDuration(timeoutMs)
        }

        // The minimum equals timeoutMs only if no UDP sample was faster than the timeout.
        if (signal.duration == timeoutMs) {
            val tunnel = SocketTunnel(timeoutMs.toInt())
            try {
                // Clears the UDP results, so the emitted value is the TCP connect time alone, with
                // count 1.
                signal.reset()
                signal.markPingStart()
                tunnel.connect(ObdeZaService.serviceReference?.get(), server, SocketType.TCP)
                signal.recordPingEnd()
            } catch (e: Exception) {
                Logger.logError(e, "test tcp ${line.lineName} $server signal fail")
                signal.recordDuration(timeoutMs)
            } finally {
                tunnel.close()
            }
        }
        // Removed also when emit throws (e.g. the collector was cancelled), so that the line can
        // be tested again.
        try {
            emit(signal)
        } finally {
            activeTests.remove(lineKey)
        }
    }.flowOn(Dispatchers.IO)

    private fun testLine(signal: SocketSignalPackage, type: SocketType, server: Server) {
        val tunnel = SocketTunnel(timeoutMs.toInt())
        // Closed also when connect or receive throws something other than a timeout.
        try {
            tunnel.connect(ObdeZaService.serviceReference?.get(), server, type)
            // Count starts at 0, so up to maxCount + 1 pings are sent. For example, with maxCount
            // 3 the loop sends at most 4 pings, and it stops after the first one if that ping took
            // 40 ms and maxDurationMs is 100.
            while (signal.count <= maxCount) {
                val command = tunnel.createCommand(CommandCode.TEST_SPEED, 0)
                (command as Buffer).rewind()
                tunnel.writeToSocket(command)
                // The clock starts after the write, so each sample times only the wait for the
                // reply.
                signal.markPingStart()
                try {
                    tunnel.receive()
                    signal.recordPingEnd()
                } catch (ste: SocketTimeoutException) {
                    Logger.log("Receive $type ${signal.line.lineName} $server ping line socket timeout")
                    // A timeout still counts as a sample, which moves the loop toward maxCount.
                    signal.recordDuration(timeoutMs)
                }

                if (signal.duration <= maxDurationMs) {
                    break
                }
            }
        } finally {
            tunnel.close()
        }
    }

}

/*
 * Moves packets from a SocketTunnel into the VPN interface until VpnState reports inactive or the
 * socket fails. Buffers whose first byte is HV_CUSTOM are parsed into control commands for
 * CommandBus. All other buffers go first to DnsInterruptManager, which may keep DNS answers and
 * later return rewritten ones through onResponse. The run loop and the interrupt manager's IO
 * coroutine both write to the same output stream. Writes are skipped while output is null, that
 * is, before attachVpnInterface.
 */
package com.obdeza.net

import android.os.ParcelFileDescriptor
import java.io.FileOutputStream
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import app.vpn.state.CommandBus
import app.vpn.state.SocketResponse
import app.vpn.state.VpnState
import protocol.HeaderVersion
import timber.log.Timber
import tunnel.SocketTunnel

class TunnelRunner(private val socket: SocketTunnel, mode: Int) : Runnable, DnsInterruptManager.Callback {

    companion object {
        private val TAG = ObdeZaService.TAG
    }

    /**
     * Synchronized so writes from run and from the DNS receive coroutine do not interleave within
     * one packet.
     */
    @Synchronized
    private fun writeToVpn(buffer: ByteArray, length: Int) {
        output?.write(buffer, 0, length)
    }

    override fun onResponse(byteArray: ByteArray, length: Int) {
        writeToVpn(byteArray, length)
    }

    fun closeOutput() {
        output?.close()
    }

    fun attachVpnInterface(vpnInterface: ParcelFileDescriptor) {
        // Any previous stream is closed before output points at the new interface descriptor.
        output?.close()
        output = FileOutputStream(vpnInterface.fileDescriptor)
    }

    override fun run() {
        var byteBuffer: ByteBuffer
        while (true) {
            // Checked once per packet, so a stop takes effect only after the current receive
            // returns or times out.
            if (!VpnState.getIsActive())
                break
            try {
                try {
                    byteBuffer = socket.receive()
                } catch (interruptedIOException: SocketTimeoutException) {
                    Timber.tag(TAG).d("socket timeout, try speed test")
                    CommandBus.emit(SocketResponse.createSpeedTestTrigger())
                    continue
                }

                /*
                    Byte 영역
                    [0] = HeaderVersion (1byte)
                    HeaderVersion.HV_CUSTOM 인 경우 제어 명령이 포함됨
                */
                if (byteBuffer.array()[0] == HeaderVersion.HV_CUSTOM.code) {

                    SocketResponse.parse(byteBuffer, byteBuffer.limit())?.let { command ->
                        CommandBus.emit(command)
                    }

                } else {

                    byteBuffer.apply {
                        // The packet is taken from index 0 of the backing array up to the buffer's
                        // limit.
                        if (!interruptManager.determineInterrupt(array(), this.limit())) {
                            writeToVpn(array(), this.limit())
                        }
                    }
                }
            } catch (throwable: Throwable) {
                Timber.tag(TAG).e(throwable, "channel closed")
                socket.close()
                break
            }
        }
        // Reached both when the state turns inactive and after a failure; it also stops the DNS
        // receive loop.
        output?.close()
        interruptManager.stop()
    }

    private var output: FileOutputStream? = null

    /**
     * The mode is passed through unchanged, and DnsInterruptManager decides from it whether to
     * intercept.
     */
    private val interruptManager = DnsInterruptManager(this, mode)

}

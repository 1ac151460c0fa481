// Stand-in for the TUN device that VpnService.Builder.establish() brings up, which Robolectric
// does not have. The service's end is a UDP socket on loopback whose file descriptor is handed
// over as the ParcelFileDescriptor's: each read there gives one packet an app sent, each write
// delivers one packet to the apps. The test plays the apps through send() and receive().
package standin.shadows

import android.os.ParcelFileDescriptor
import java.io.FileDescriptor
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.util.concurrent.CopyOnWriteArrayList

class TunDevice internal constructor(
    /** "address/prefix" as the service gave it to the builder. */
    val address: String,
    val routes: List<String>,
    val dnsServers: List<String>,
    val allowedApps: List<String>
) {
    private val loopback = InetAddress.getLoopbackAddress()
    private val serviceEnd = DatagramChannel.open().bind(InetSocketAddress(loopback, 0))
    private val appEnd = DatagramChannel.open().bind(InetSocketAddress(loopback, 0))

    init {
        serviceEnd.connect(appEnd.localAddress)
        appEnd.connect(serviceEnd.localAddress)
    }

    /**
     * The service's end. The JDK keeps a socket's descriptor in an internal interface of java.base,
     * which surefire's argLine exports to the tests. The service closes it, as it would the TUN.
     */
    internal val parcelFileDescriptor = ParcelFileDescriptor(
        Class.forName("sun.nio.ch.SelChImpl").getMethod("getFD").invoke(serviceEnd) as FileDescriptor
    )

    /** An app sends [packet] (an IP packet) into the VPN. */
    fun send(packet: ByteArray) {
        appEnd.write(ByteBuffer.wrap(packet))
    }

    /** The next packet the VPN delivers to the apps, or null when none comes within [timeoutMs]. */
    fun receive(timeoutMs: Int): ByteArray? {
        val packet = DatagramPacket(ByteArray(1500), 1500)
        appEnd.socket().soTimeout = timeoutMs
        return try {
            appEnd.socket().receive(packet)
            packet.data.copyOf(packet.length)
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    companion object {
        /** Every device brought up, kept so that no descriptor is collected while a service uses it. */
        private val devices = CopyOnWriteArrayList<TunDevice>()

        /** The device brought up last. */
        val last: TunDevice?
            get() = devices.lastOrNull()

        internal fun established(device: TunDevice): TunDevice = device.also { devices.add(it) }
    }
}

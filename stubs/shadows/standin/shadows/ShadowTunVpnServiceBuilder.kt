// Robolectric shadow of VpnService.Builder: Robolectric's own builder fails on addAddress(String,
// int) and the other calls that take an address as text (NoSuchMethodError), and its establish()
// gives null. This one records what the service asks for and establishes a TunDevice.
package standin.shadows

import android.net.VpnService
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

@Implements(VpnService.Builder::class)
class ShadowTunVpnServiceBuilder {
    @RealObject
    private lateinit var builder: VpnService.Builder

    private var address = ""
    private val routes = mutableListOf<String>()
    private val dnsServers = mutableListOf<String>()
    private val allowedApps = mutableListOf<String>()

    @Implementation
    protected fun addAddress(address: String, prefixLength: Int): VpnService.Builder {
        // Only the last address is kept, unchecked; Android keeps every one and rejects invalid
        // ones.
        this.address = "$address/$prefixLength"
        return builder
    }

    @Implementation
    protected fun addRoute(address: String, prefixLength: Int): VpnService.Builder {
        routes.add("$address/$prefixLength")
        return builder
    }

    @Implementation
    protected fun addDnsServer(address: String): VpnService.Builder {
        dnsServers.add(address)
        return builder
    }

    @Implementation
    protected fun addAllowedApplication(packageName: String): VpnService.Builder {
        allowedApps.add(packageName)
        return builder
    }

    @Implementation
    protected fun establish(): ParcelFileDescriptor =
        TunDevice.established(TunDevice(address, routes.toList(), dnsServers.toList(), allowedApps.toList()))
            .parcelFileDescriptor
}

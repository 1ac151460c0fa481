// Robolectric shadow of VpnService: Robolectric's own protects a Socket but not a DatagramSocket
// (NoSuchMethodError). On this host there is no VPN to route around, so protecting always works.
package standin.shadows

import android.net.VpnService
import java.net.DatagramSocket
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowVpnService

@Implements(VpnService::class)
class ShadowTunVpnService : ShadowVpnService() {
    /**
     * Always true; Android's protect gives false when protecting fails.
     */
    @Implementation
    protected fun protect(socket: DatagramSocket): Boolean = true
}

/*
 * Tracks network availability: it asks the system to report cellular or Wi-Fi networks, and each
 * time one becomes available it sets the shared online flag to true and refreshes the device
 * repository. If the callback cannot be registered, the failure is sent to CrashReporter and not
 * thrown to the caller.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import app.util.CrashReporter
import app.util.DeviceInfo

class NetworkMonitor {
    companion object {
        /**
         * Lives in the companion, so every instance and caller shares this one flag.
         */
        var online = true
    }

    fun registerCallback(context: Context) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A request with two transport types matches a network that has either of them.
        val networkRequest = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build()

        // runCatching keeps a registration exception from reaching the caller.
        kotlin.runCatching {
            connectivityManager.registerNetworkCallback(networkRequest, NetworkChangeCallback())
        }.onFailure { failure ->
            CrashReporter.logException(failure)
        }
    }


    private class NetworkChangeCallback: ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            online = true
            DeviceInfo.instance().repository().refresh()
        }
    }
}

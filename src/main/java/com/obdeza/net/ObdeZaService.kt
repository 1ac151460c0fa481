package com.obdeza.net

import android.net.VpnService

/** The app's VPN service. */
class ObdeZaService : VpnService() {

    companion object {
        /** The line the service is connected through; 0 for none. */
        private var lineId = 0

        /** How many connections the app has started. */
        var sessionCountValue = 0

        fun setLineId(id: Int) {
            lineId = id
        }
    }
}

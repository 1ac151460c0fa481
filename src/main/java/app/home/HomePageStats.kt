package app.home

import app.vpn.state.VpnState
import com.obdeza.net.network.api.model.VpnLine

/** What the home page shows: the selected line, the connection state and the state the horse runs by. */
data class HomePageStats(val line: VpnLine?, val state: VpnState.VpnStatus, val speed: VpnState.VpnStatus)

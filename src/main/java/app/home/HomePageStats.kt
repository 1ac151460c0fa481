package app.home

import app.vpn.state.VpnState
import com.obdeza.net.network.api.model.VpnLine

/**
 * What the home page shows: the selected line, the connection state, the state the horse runs by
 * and the lines of the drop-down.
 */
data class HomePageStats(
    val line: VpnLine?,
    val state: VpnState.VpnStatus,
    val speed: VpnState.VpnStatus,
    val lines: List<VpnLine>
)

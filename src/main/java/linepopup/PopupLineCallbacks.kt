package linepopup

import com.obdeza.net.network.api.model.VpnLine

/** What the line drop-down asks of the screen that shows it. */
interface PopupLineCallbacks {
    fun onLineSelected(line: VpnLine)

    fun onNeedVpnPermission()

    /** Where the rows' flags start, so they line up under the selected line's flag. */
    fun getArrowOffsetX(): Int

    /**
     * Used as each row's top padding, next to the start padding.
     */
    fun getArrowOffsetY(): Int
}

/*
 * Looks up the vpn_line_container_radius dimension in pixels each time it is invoked.
 */
package com.obdeza.net.ui.homepage

import com.obdeza.net.R
import ui.extensions.getDimensionPixelSizeRes

internal object DimenRadiusProvider : () -> Int {
    override fun invoke(): Int = getDimensionPixelSizeRes(R.dimen.vpn_line_container_radius)
}

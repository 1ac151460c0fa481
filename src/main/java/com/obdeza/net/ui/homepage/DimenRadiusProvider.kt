package com.obdeza.net.ui.homepage

import app.util.Dimens
import com.obdeza.net.R

/**
 * Reads the line container corner radius from dimension resources on each call.
 */
internal object DimenRadiusProvider : () -> Int {
    override fun invoke(): Int = Dimens.get(R.dimen.vpn_line_container_radius)
}

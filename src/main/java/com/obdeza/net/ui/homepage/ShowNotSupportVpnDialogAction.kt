/*
 * Stateless action that opens the not-supported-VPN dialog on the given activity.
 */
package com.obdeza.net.ui.homepage

import app.base.BaseActivity

internal object ShowNotSupportVpnDialogAction : (BaseActivity) -> Unit {
    override fun invoke(act: BaseActivity) {
        act.showNotSupportVpnDialog()
    }
}

package com.obdeza.net.ui.homepage

import app.base.BaseActivity

/**
 * Same effect as ShowNotSupportVpnDialogAction; a separate object shows the same dialog.
 */
internal object ShowNotSupportVpnDialogActionAlt : (BaseActivity) -> Unit {
    /**
     * Calls the same activity method as ShowNotSupportVpnDialogAction, but the two objects are not
     * equal to each other.
     */
    override fun invoke(act: BaseActivity) {
        act.showNotSupportVpnDialog()
    }
}

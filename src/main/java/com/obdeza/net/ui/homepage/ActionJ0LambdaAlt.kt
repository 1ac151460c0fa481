package com.obdeza.net.ui.homepage

import app.base.BaseActivity

/**
 * Same effect as ActionJ0Lambda; a separate object shows the same dialog.
 */
internal object ActionJ0LambdaAlt : (BaseActivity) -> Unit {
    override fun invoke(act: BaseActivity) {
        act.showNotSupportVpnDialog()
    }
}

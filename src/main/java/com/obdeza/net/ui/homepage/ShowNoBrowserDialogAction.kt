/*
 * Stateless action that opens the no-browser dialog on the given activity.
 */
package com.obdeza.net.ui.homepage

import app.base.BaseActivity

internal object ShowNoBrowserDialogAction : (BaseActivity) -> Unit {
    override fun invoke(act: BaseActivity) {
        act.showNoBrowserDialog()
    }
}

package com.obdeza.net.ui.homepage

import app.base.BaseActivity

/**
 * Stateless action that asks the host activity to refresh its queue.
 */
internal object ActionK0Lambda : (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        activity.refreshQueue()
    }
}

package com.obdeza.net.ui.homepage

import app.base.BaseActivity

/**
 * Stateless action that asks the host activity to play its focus sound.
 */
internal object PlaySoundAction : (BaseActivity) -> Unit {
    /**
     * The activity comes with each call, so this object never keeps a reference to one.
     */
    override fun invoke(activity: BaseActivity) {
        activity.playSound()
    }
}

package com.obdeza.net.ui.homepage

import app.account.FocusTarget
import app.res.ScreenConfig
import kotlinx.coroutines.flow.FlowCollector

internal class FocusEventCollector(
    private val fragment: HomePageFragment
) : FlowCollector<FocusTarget> {
    override suspend fun emit(value: FocusTarget) = handleFocusEvent(value)

    /**
     * Targets other than FOCUS_HOME_END are ignored.
     */
    private fun handleFocusEvent(target: FocusTarget) {
        if (target == FocusTarget.FOCUS_HOME_END) {
            // The view that takes focus depends on the current screen layout
            if (ScreenConfig.layout.current() == 1) {
                fragment.binding.endFocusViewAlt.requestFocus()
            } else {
                fragment.binding.endFocusView.requestFocus()
            }
        }
    }
}

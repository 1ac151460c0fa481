package com.obdeza.net.ui.homepage

import account.FocusTarget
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
            // The connect button is the page's end: the view nearest the tab row.
            fragment.binding.connectContainer.requestFocus()
        }
    }
}

/*
 * Coroutine body that collects focus targets into a FocusEventCollector, which moves focus to the
 * connect container on FOCUS_HOME_END.
 */
package com.obdeza.net.ui.homepage

import kotlinx.coroutines.CoroutineScope

internal class FocusCollectorScope(
    private val fragment: HomePageFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.toFragmentViewModel.focusTargets.collect(FocusEventCollector(fragment))
    }
}

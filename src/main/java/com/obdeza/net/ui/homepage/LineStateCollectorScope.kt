/*
 * Coroutine body that collects the line-state flow into a LineStateCollector, handing it the
 * coroutine scope the body runs in.
 */
package com.obdeza.net.ui.homepage

import kotlinx.coroutines.CoroutineScope

internal class LineStateCollectorScope(private val fragment: HomePageFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.homeViewModel.lineState.collect(LineStateCollector(fragment, scope))
    }
}

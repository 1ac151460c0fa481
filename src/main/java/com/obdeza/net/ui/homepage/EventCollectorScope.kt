/*
 * Coroutine body that collects the home view model's events into an EventCollector, suspending
 * while the flow runs.
 */
package com.obdeza.net.ui.homepage

import kotlinx.coroutines.CoroutineScope

internal class EventCollectorScope(private val fragment: HomePageFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.homeViewModel.events.collect(EventCollector(fragment))
    }
}

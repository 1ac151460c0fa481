/*
 * A suspend block that hands every event from the activity's view model to one UiEventCollector.
 */
package com.obdeza.net.ui.main

import kotlinx.coroutines.CoroutineScope

internal class CollectUiEventsBlock(
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.mainViewModel.events.collect(UiEventCollector(activity))
    }
}

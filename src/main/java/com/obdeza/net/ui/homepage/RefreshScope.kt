/*
 * Coroutine body whose only step is calling the home view model's refresh.
 */
package com.obdeza.net.ui.homepage

import kotlinx.coroutines.CoroutineScope

internal class RefreshScope(private val fragment: HomePageFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.homeViewModel.refresh()
    }
}

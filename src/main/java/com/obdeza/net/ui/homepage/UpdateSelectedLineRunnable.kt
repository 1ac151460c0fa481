/*
 * Applies a chosen line in order: the view model records it, the fragment shows it and redraws its
 * list, and then it connects using that line.
 */
package com.obdeza.net.ui.homepage

import com.obdeza.net.network.api.model.VpnLine

internal class UpdateSelectedLineRunnable(
    private val fragment: HomePageFragment,
    private val line: VpnLine
) : () -> Unit {
    override fun invoke() {
        fragment.homeViewModel.selectLine(line)
        fragment.updateSelectedLine(line)
        fragment.refreshLineList()
        // The running session restarts on the chosen line.
        fragment.connect(fragment.account, line)
    }
}

/*
 * Applies each HomePage state from the line-state flow to the page: the chosen line, the line
 * list, the line's name and flag, the connection state and the speed animation.
 */
package com.obdeza.net.ui.homepage

import androidx.appcompat.widget.AppCompatImageView
import app.ui.ApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class LineStateCollector(
    private val fragment: HomePageFragment,
    private val scope: CoroutineScope
) : FlowCollector<ApiResult> {
    override suspend fun emit(value: ApiResult) = handleLineState(value)

    /**
     * Any ApiResult other than HomePage is ignored.
     */
    private fun handleLineState(state: ApiResult) {
        if (state is ApiResult.HomePage) {
            fragment.updateSelectedLine(state.uiStats.line)
            fragment.updateLineList(state.uiStats.lines)
            // Reads selectedLine after updateSelectedLine has stored it; when there is no line,
            // the label is set to empty.
            fragment.binding.tvSelectLineName.text = fragment.selectedLine?.getLocalizedName().orEmpty()
            val imageView: AppCompatImageView = fragment.binding.imgSelectLineFlag
            // When there is no line, resource 0 clears the flag image instead of leaving the
            // previous flag in place.
            state.uiStats.line?.loadLineImage(imageView) ?: imageView.setImageResource(0)
            fragment.updateConnectionUi(state.uiStats.state)
            fragment.updateHorseAnimation(state.uiStats.speed)
        }
    }
}

package com.brirador.app.screen.water_sources

import androidx.lifecycle.whenStarted
import com.brirador.app.screen.water_sources.model.WaterSourceItem
import kotlinx.coroutines.flow.first

internal suspend fun waterSourceMapClick(
    fragment: WaterSourcesFragment,
    item: WaterSourceItem,
) {
    // The block runs once, while the view is at least STARTED, calling addContinuousEntry a single time.
    fragment.viewLifecycleOwner.lifecycle.whenStarted {
        val state =
            fragment.viewModel.listState
                .first { it is WaterSourceListViewState.Success } as WaterSourceListViewState.Success
        // Without a location nothing is added.
        val loc = state.location ?: return@whenStarted
        WaterSourcesFragment.addContinuousEntry(
            fragment = fragment,
            waterSourceId = item.id,
            task = state.task.id,
            location = loc
        )
    }


}

package com.brirador.app.screen.water_sources

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brirador.app.screen.water_sources.model.WaterSourceItem
import kotlinx.coroutines.flow.first

internal suspend fun waterSourceMapClick(
    fragment: WaterSourcesFragment,
    item: WaterSourceItem,
) {
    // The block reruns on each return to STARTED, calling addContinuousEntry again.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val state =
            fragment.viewModel.listState
                .first { it is WaterSourceListViewState.Success } as WaterSourceListViewState.Success
        // Without a location nothing is added in this pass.
        val loc = state.location ?: return@repeatOnLifecycle
        WaterSourcesFragment.addContinuousEntry(
            fragment = fragment,
            waterSourceId = item.id,
            task = state.task.id,
            location = loc
        )
    }


}

package com.brirador.app.screen.water_sources

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brirador.app.screen.water_sources.model.WaterSourceItem
import kotlinx.coroutines.flow.first
import wq.d_2

/**
 * Suspends until the view lifecycle is destroyed; the navigation runs at most once, even when the
 * view returns to STARTED again.
 */
internal suspend fun waterSourceClick(
    fragment: WaterSourcesFragment,
    item: WaterSourceItem,
) {
    var handled = false
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        if (handled) return@repeatOnLifecycle
        // Waits for the first Success state, so the cast always holds.
        val state = fragment.viewModel.listState.first { it is WaterSourceListViewState.Success } as WaterSourceListViewState.Success
        val loc = state.location ?: return@repeatOnLifecycle
        handled = true
        // The last sample date, compared with the current one, picks the task entry or a new form
        val isLastSampleDateValid = item.lastSampledDateTime?.r?.T(d_2.Z()) ?: false
        // A null last sample date counts as not valid and opens the form.
        if (isLastSampleDateValid) {
            WaterSourcesFragment.addContinuousEntry(
                fragment = fragment,
                waterSourceId = item.id,
                task = state.task.id,
                location = loc
            )
        } else {
            WaterSourcesFragment.openWaterSourceForm(
                fragment = fragment,
                waterSourceId = item.id,
                location = loc
            )
        }
    }


}

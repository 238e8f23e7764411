/*
 * Collects the view model's sync bar state and writes each value straight into the fragment's menu
 * items and floating buttons, reading those members from the fragment it holds.
 */
package com.brirador.app.screen.work

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.work.SyncResult
import app.work.SyncState
import com.brirador.app.R

/**
 * Keeps the toolbar menu items and the action buttons in step with the sync state
 * while the fragment's view is at least started.
 */
class MenuObserverCoroutine(
    private val fragment: WorkFragment
) {

    /**
     * Suspends until the view lifecycle is destroyed. Collection restarts each time the view
     * reaches STARTED and is cancelled when it drops below, so the caller must launch this from a
     * scope that outlives those transitions.
     */
    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.syncBarStateFlow.collect { state ->
                if (state is SyncResult.Idle) {
                    fragment.apply {
                        syncItem.isEnabled = false
                        infoItem.isVisible = false
                        startTaskItem.isVisible = false
                        completeTaskItem.isVisible = false
                        binding.fabSecondary.isEnabled = false
                        binding.fabPrimary.isEnabled = false
                    }
                } else if (state is SyncResult.Success) {
                    fragment.run {
                        // The when is exhaustive over the three sync states, so any added state
                        // needs an icon here.
                        val icon = when (state.syncState) {
                            SyncState.SYNCING -> R.drawable.icon_syncing
                            SyncState.SYNCED -> R.drawable.icon_synced
                            SyncState.PENDING_SYNC -> R.drawable.icon_not_synced
                        }
                        syncItem.setIcon(icon)
                        syncItem.isEnabled = true

                        // Info and complete show only for a started task, and start shows only
                        // otherwise. For example, isTaskStarted=true shows info and complete and
                        // hides start.
                        infoItem.isVisible = state.isTaskStarted
                        infoItem.title = getString(R.string.info_task_title, state.villageName)
                        startTaskItem.isVisible = !state.isTaskStarted
                        completeTaskItem.isVisible = state.isTaskStarted
                    }
                }
            }
        }
    }
}

/*
 * Supplies the tasks screen's options menu. It inflates the menu layout, and each filter item sets
 * a TaskFilter value on the view model and a matching toolbar title. The sync item starts the sync
 * service. Each time the menu is prepared, it stores the sync item on the fragment and restarts a
 * coroutine that mirrors the view model's sync state onto that item's icon and enabled flag.
 */
package app.tasks.ui

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import androidx.lifecycle.lifecycleScope
import app.work.SyncState
import com.brirador.app.R
import com.brirador.app.screen.tasks.TasksFragment
import com.brirador.app.service.SyncService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TasksMenuProvider(private val fragment: TasksFragment) : MenuProvider {

    /**
     * Holds the collector started in onPrepareMenu, so the next preparation can cancel it before
     * starting a new one.
     */
    private var syncStateJob: Job? = null

    /**
     * Returns true for the ids handled here and false for any other item, so another handler can
     * take the click.
     */
    override fun onMenuItemSelected(item: MenuItem) =
        when (item.itemId) {
            R.id.menu_upcoming -> {
                fragment.viewModel.filter.value = app.tasks.ui.TaskFilter.UPCOMING
                fragment.toolbarTitleChangeListener.setTitle("${fragment.getString(R.string.tasks)} - ${fragment.getString(R.string.upcoming)}")
                true
            }

            R.id.sync -> {
                SyncService.Launcher.startService(fragment.requireContext(), false)
                true
            }

            R.id.menu_completed -> {
                fragment.viewModel.filter.value = app.tasks.ui.TaskFilter.COMPLETED
                fragment.toolbarTitleChangeListener.setTitle("${fragment.getString(R.string.tasks)} - ${fragment.getString(R.string.completed)}")
                true
            }

            R.id.menu_expired -> {
                fragment.viewModel.filter.value = app.tasks.ui.TaskFilter.EXPIRED
                fragment.toolbarTitleChangeListener.setTitle("${fragment.getString(R.string.tasks)} - ${fragment.getString(R.string.expired)}")
                true
            }

            R.id.menu_future -> {
                fragment.viewModel.filter.value = app.tasks.ui.TaskFilter.FUTURE
                fragment.toolbarTitleChangeListener.setTitle("${fragment.getString(R.string.tasks)} - ${fragment.getString(R.string.future)}")
                true
            }

            else -> false
        }

    override fun onPrepareMenu(menu: Menu) {
        fragment.syncMenu = menu.findItem(R.id.sync)
        // Cancelling first keeps repeated onPrepareMenu calls from stacking collectors that all
        // write to the same menu item.
        syncStateJob?.cancel()
        syncStateJob = fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            launch {
                // collectLatest drops work on an older state when a newer one arrives. While
                // loading, the item is disabled; a success re-enables it with the icon for
                // syncing, synced or pending sync.
                fragment.viewModel.syncState.collectLatest {
                    when (it) {
                        is SyncUiState.SyncSuccess -> {
                            val icon = when (it.syncState) {
                                SyncState.SYNCING -> R.drawable.icon_syncing
                                SyncState.SYNCED -> R.drawable.icon_synced
                                SyncState.PENDING_SYNC -> R.drawable.icon_not_synced
                            }
                            fragment.syncMenu.setIcon(icon)
                            fragment.syncMenu.isEnabled = true
                        }
                        is SyncUiState.SyncLoading -> fragment.syncMenu.isEnabled = false
                    }
                }
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.tasks, menu)
    }
}

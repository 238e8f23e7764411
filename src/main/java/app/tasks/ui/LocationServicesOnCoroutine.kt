/*
 * Suspends until the task state first becomes a success, then passes that state's village views to
 * the map fragment as fills.
 */
package app.tasks.ui

import com.brirador.app.screen.tasks.TasksFragment
import kotlinx.coroutines.flow.first

internal suspend fun TasksFragment.locationServicesOnCoroutine() {
	with(viewModel) {
		val state = tasksState.first { it is TasksUiState.TasksSuccess } as TasksUiState.TasksSuccess
		
		mapFragment.showVillageFills(*state.villageViews.toTypedArray())
	}
}

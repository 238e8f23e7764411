/*
 * For each collected value, rebuilds the task view state through the view model from fixed task
 * lists, filter and campaign, then emits it to the wrapped collector.
 */
package app.tasks.ui

import android.content.Context
import android.location.Location
import app.campaign2.Campaign
import com.brirador.app.screen.tasks.TasksViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class TasksStateCollector<T>(
	private val upstream: FlowCollector<TasksViewState>,
	private val locationSource: Campaign,
	private val pendingTasks: List<TaskItem>,
	private val completedTasks: List<TaskItem>,
	private val expiredTasks: List<TaskItem>,
	private val filter: TasksFilter,
	private val viewModel: TasksViewModel,
	private val context: Context
) : FlowCollector<T> {
	/**
	 * Each value is cast to Location?, so the source must emit locations or null; any other type
	 * throws.
	 */
	override suspend fun emit(value: T) = with(viewModel) {
		val state = buildTaskState(
			context = context,
			campaign = locationSource,
			pendingTasks = pendingTasks,
			location = value as Location?,
			completedTasks = completedTasks,
			expiredTasks = expiredTasks,
			filter = filter
		)
		
		upstream.emit(state)
	}
}

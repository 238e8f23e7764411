/*
 * Shows task rows and headers in a RecyclerView, with list diffs from TaskItemDiffCallback. Item
 * rows take their view type from the filter's ordinal and headers take -1, so onCreateViewHolder
 * picks a layout and holder per filter. Partial binds handle only the "distance" and
 * "Selection-Changed" payloads. The tracker must be set from outside before any selection payload
 * arrives.
 */
package app.tasks.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brirador.app.R
import app.databinding.CompletedItemBinding as TaskCompletedItemBinding
import app.databinding.ExpiredItemBinding as TaskExpiredItemBinding
import app.databinding.TitleBinding as TaskHeaderItemBinding
import com.brirador.app.databinding.TaskUpcomingItemBinding

internal class TasksAdapter(

	val filter: TasksFilter,

	private val listener: ItemClickListener

) : ListAdapter<TaskItem, RecyclerView.ViewHolder>(TaskItemDiffCallback) {

	init {

		initialize()

	}

	/**
	 * Read only when handling Selection-Changed payloads, so a payload that arrives before the
	 * tracker is assigned throws.
	 */
	lateinit var tracker: SelectionTracker<Long>



	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =

		with(getItem(position)) {

			when (this) {

				is ItemView -> (holder as TaskViewHolder).bind(this)



				is HeaderView -> (holder as HeaderViewHolder).bind(this)

			}

		}



	override fun onBindViewHolder(
		holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
	) = if (payloads.isEmpty()) {

		onBindViewHolder(holder, position)

	} else {

		val currentItem = getItem(position)

		val itemViewType = getItemViewType(position)

		// The distance refresh applies only to upcoming and future rows, so a "distance" payload
		// on a completed or expired row is ignored.
		if (itemViewType == TasksFilter.UPCOMING.ordinal || itemViewType == TasksFilter.FUTURE.ordinal) {

			if (payloads.contains("distance")) {

				(holder as TaskViewHolder).onItemSelected(currentItem as ItemView)

			}

		}

		// Updates the checked state from the tracker by item id; the else Unit lets this if serve
		// as the function's expression body.
		if (payloads.contains("Selection-Changed")) {

			(holder as TaskViewHolder).setChecked(tracker.isSelected(currentItem.id))

		}
		else Unit

	}



	override fun onCreateViewHolder(
		parent: ViewGroup, viewType: Int
	): RecyclerView.ViewHolder = with(LayoutInflater.from(parent.context)) {

		// Any view type that matches no filter ordinal, including -1 from headers, falls through
		// to a header holder.
		when (viewType) {

			TasksFilter.UPCOMING.ordinal, TasksFilter.FUTURE.ordinal -> UpcomingViewHolder(
				TaskUpcomingItemBinding.bind(
					inflate(
						R.layout.task_upcoming_item, parent, false
					)
				), listener
			)



			TasksFilter.COMPLETED.ordinal -> ItemViewHolder(
				TaskCompletedItemBinding.bind(
					inflate(
						R.layout.task_completed_item, parent, false
					)
				)
			)



			TasksFilter.EXPIRED.ordinal -> CompactItemViewHolder(
				TaskExpiredItemBinding.bind(
					inflate(
						R.layout.task_expired_item, parent, false
					)
				)
			)



			else -> HeaderViewHolder(
				TaskHeaderItemBinding.bind(
					inflate(
						R.layout.task_header_item, parent, false
					)
				)
			)

		}

	}



	override fun getItemId(position: Int) = getItem(position).id



	/**
	 * Every item row shares one view type, the filter's ordinal; e.g. under COMPLETED, each
	 * ItemView returns COMPLETED.ordinal.
	 */
	override fun getItemViewType(position: Int) = when (getItem(position)) {

		is ItemView -> filter.ordinal

		else -> -1

	}

}

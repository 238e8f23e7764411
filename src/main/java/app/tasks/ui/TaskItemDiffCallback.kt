package app.tasks.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same when their ids match. A task whose distance alone changed is updated with the
 * "distance" payload instead of a full rebind.
 */
internal object TaskItemDiffCallback : DiffUtil.ItemCallback<TaskItem>() {
    override fun areItemsTheSame(oldItem: TaskItem, newItem: TaskItem) =
        oldItem.id == newItem.id && oldItem.itemType == newItem.itemType

    override fun areContentsTheSame(oldItem: TaskItem, newItem: TaskItem) = oldItem == newItem

    override fun getChangePayload(oldItem: TaskItem, newItem: TaskItem): Any? =
        if (oldItem is ItemView && newItem is ItemView && oldItem.withDistance(newItem.distance) == newItem) "distance"
        else null

    private fun ItemView.withDistance(distance: Double?) = ItemView(
        id, workType, workTypeText, status, statusText, statusBackgroundRes, startOn, dueOn, isExpiry,
        startedOn, completedOn, modifiedOn, villageView, distance, canStart, numOfWaterSources
    )
}

package app.tasks.ui

import androidx.recyclerview.selection.ItemDetailsLookup

/** A row holder of the task list, as TasksAdapter and TaskItemDetailsLookup use it. */
interface TaskViewHolder {
    /** The row as the selection tracker sees it. */
    val itemDetails: ItemDetailsLookup.ItemDetails<Long>

    fun bind(item: TaskItem)

    /** Takes a newer copy of the bound task whose distance alone changed. */
    fun onItemSelected(item: ItemView)

    fun setChecked(checked: Boolean)
}

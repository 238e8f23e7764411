package app.tasks.ui

/** A row of the task list: a week header or a task. */
interface TaskItem {
    val id: Long
    val title: String
    val itemType: Int
}

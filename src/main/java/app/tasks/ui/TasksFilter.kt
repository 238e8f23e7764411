package app.tasks.ui

/** Which tasks the list shows; the ordinal is also the row's view type. */
enum class TasksFilter { UPCOMING, COMPLETED, EXPIRED, FUTURE }

typealias TaskFilter = TasksFilter

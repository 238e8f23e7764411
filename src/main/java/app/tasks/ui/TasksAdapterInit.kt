package app.tasks.ui

/** Item ids are the rows' stable ids (see TasksAdapter.getItemId). */
internal fun TasksAdapter.initialize() = setHasStableIds(true)

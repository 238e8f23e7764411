package app.tasks.ui

import androidx.recyclerview.selection.SelectionTracker

/**
 * One task at a time is selected, so the map shows one village. Header rows have no key and are
 * never offered.
 */
internal class TasksSelectionPredicate : SelectionTracker.SelectionPredicate<Long>() {
    override fun canSetStateForKey(key: Long, nextState: Boolean) = true

    override fun canSelectMultiple() = false
}

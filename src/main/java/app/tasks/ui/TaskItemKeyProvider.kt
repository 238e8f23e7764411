/*
 * Maps adapter positions to task ids and back for selection, reading the adapter's current list on
 * each call; an unknown id gives position -1.
 */
package app.tasks.ui

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

internal class TaskItemKeyProvider(
	private val recyclerView: RecyclerView
) : ItemKeyProvider<Long>(SCOPE_MAPPED) {
	override fun getKey(position: Int) =
		(recyclerView.adapter as TasksAdapter).currentList[position].id
	
	override fun getPosition(key: Long) =
		(recyclerView.adapter as TasksAdapter).currentList.indexOfFirst { key == it.id }
}

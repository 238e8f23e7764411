/*
 * Resolves a touch event to the item details of the task row beneath it, for the RecyclerView
 * selection library.
 */
package app.tasks.ui

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

internal class TaskItemDetailsLookup(
	private val recyclerView: RecyclerView
) : ItemDetailsLookup<Long>() {
	override fun getItemDetails(event: MotionEvent) =
		when (val view = recyclerView.findChildViewUnder(event.x, event.y)) {
			null -> EmptyItemDetails.EMPTY
			
			else -> (recyclerView.getChildViewHolder(view) as TaskViewHolder).itemDetails
		}
	
	/**
	 * Used when no row is under the touch: a shared instance with a null key and an Int.MAX_VALUE
	 * position, meaning no item.
	 */
	private class EmptyItemDetails : ItemDetails<Long>() {
		override fun getPosition() = Int.MAX_VALUE
		
		override fun getSelectionKey() = null
		
		companion object {
			val EMPTY = EmptyItemDetails()
		}
	}
}

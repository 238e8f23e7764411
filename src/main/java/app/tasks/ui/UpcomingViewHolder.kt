package app.tasks.ui

import android.content.res.ColorStateList
import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView
import com.brirador.app.databinding.TaskUpcomingItemBinding

/**
 * Row of an upcoming or future task. A click on a task that can start asks the listener to start
 * it; a tap also selects it.
 */
class UpcomingViewHolder(
    private val binding: TaskUpcomingItemBinding,
    listener: ItemClickListener
) : RecyclerView.ViewHolder(binding.root), TaskViewHolder {

    lateinit var item: TaskItem

    init {
        binding.root.setOnClickListener(ItemClickHandler(listener, this))
    }

    override fun bind(item: TaskItem) {
        this.item = item
        val itemView = item as ItemView
        binding.villageView.text = itemView.villageView.name
        binding.statusView.text = itemView.statusText
        binding.statusView.backgroundTintList =
            ColorStateList.valueOf(this.itemView.context.getColor(itemView.statusBackgroundRes))
        binding.workTypeView.text = itemView.workTypeText
        // Only the task that can start now opens the start dialog.
        binding.root.isClickable = itemView.canStart
    }

    override fun onItemSelected(item: ItemView) {
        // The row shows no distance, so only the bound item is refreshed.
        this.item = item
    }

    override fun setChecked(checked: Boolean) {
        binding.checkBox.isChecked = checked
    }

    override val itemDetails: ItemDetailsLookup.ItemDetails<Long>
        get() = object : ItemDetailsLookup.ItemDetails<Long>() {
            override fun getPosition() = bindingAdapterPosition

            override fun getSelectionKey() = item.id

            override fun inSelectionHotspot(e: MotionEvent) = true
        }
}

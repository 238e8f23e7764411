/*
 * Binds size items to button rows in a diffing list adapter. Callers submit the item lists and set
 * listener to react when a size is tapped.
 */
package sizes

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SourceTypeItemBinding

/**
 * Shows the water source sizes as buttons and hands a tapped item to the listener.
 */
class SizeAdapter : ListAdapter<SizeItem, SizeAdapter.SizeViewHolder>(SizeDiff) {
    /**
     * This is nullable, so a tap made before any listener is set does nothing.
     */
    var listener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(item: SizeItem)
    }

    class SizeViewHolder(val binding: SourceTypeItemBinding) : RecyclerView.ViewHolder(binding.rootButton)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SizeViewHolder =
        SizeViewHolder(SourceTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: SizeViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding.button) {
            // The icon goes in the top drawable slot, above the title text.
            setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0)
            text = context.getString(item.title)
            isSelected = item.isSelected
            // The lambda captures the item from this bind, so a recycled holder reports whichever
            // item it was last bound to.
            setOnClickListener { listener?.onItemClick(item) }
        }
    }

    private object SizeDiff : DiffUtil.ItemCallback<SizeItem>() {
        /**
         * Rows are matched by their size value. Contents compare only the selection flag, so a
         * change to the title or icon alone does not rebind a row.
         */
        override fun areItemsTheSame(oldItem: SizeItem, newItem: SizeItem) = oldItem.size == newItem.size
        override fun areContentsTheSame(oldItem: SizeItem, newItem: SizeItem) = oldItem.isSelected == newItem.isSelected
    }
}

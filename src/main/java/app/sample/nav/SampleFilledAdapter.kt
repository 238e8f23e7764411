/*
 * Shows one icon per sample slot, full for the first filled slots and empty for the rest,
 * rebuilding its list from total and the filled count in updateFilled.
 */
package app.sample.nav

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.brirador.app.R

class SampleFilledAdapter : ListAdapter<Boolean, SampleViewHolder>(DIFF_CALLBACK) {
    /**
     * total must be set before updateFilled; while it is null the list is empty.
     */
    var total: Int? = null
    /**
     * Last value passed to updateFilled; binding reads the list items, not this field.
     */
    var filled: Int = 0
    /**
     * The item layout's root must be an ImageView, or the cast throws.
     */
    override fun onBindViewHolder(holder: SampleViewHolder, position: Int) {
        (holder.itemView as ImageView).setImageResource(
            if (getItem(position)) {
                R.drawable.sample_full_icon
            } else {
                R.drawable.sample_empty_icon
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SampleViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sample_report, parent, false)
        return SampleViewHolder(view)
    }

    fun updateFilled(filled: Int) {
        this.filled = filled
        // An unset total shows no cells. For example, total 4 and filled 2 gives [true,
        // true, false, false]. With filled at total or more, every cell is full.
        submitList((0 until (total ?: 0)).map { i -> i < filled })
        // submitList diffs in the background and treats equal Booleans as the same item; the full
        // notify makes every cell redraw.
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Booleans carry no identity, so both checks compare values.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Boolean>() {
            override fun areItemsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Boolean, newItem: Boolean): Boolean {
                return oldItem == newItem
            }
        }
    }
}

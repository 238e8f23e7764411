package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.villages.ui.VillageClickListener
import app.villages.ui.VillageDataItem
import app.villages.ui.VillageDiffCallback
import app.villages.ui.VillageViewHolder
import com.brirador.app.R
import databinding.VillageItemBinding

/**
 * The villages manager's list: one row a village, named, with its download state and, while it
 * downloads (state codes 2 to 5), its percentage; tapping a row opens its menu, whose info entry
 * hands the village to [onInfoClick].
 */
@Suppress("UNCHECKED_CAST")
class VillagesAdapter(private val onInfoClick: (VillageDataItem) -> Unit) :
    ListAdapter<VillageDataItem, VillageViewHolder>(VillageDiffCallback() as DiffUtil.ItemCallback<VillageDataItem>) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VillageViewHolder {
        val binding = VillageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = VillageViewHolder(binding, onInfoClick)
        binding.root.setOnClickListener(VillageClickListener(binding, holder, 0))
        return holder
    }

    override fun onBindViewHolder(holder: VillageViewHolder, position: Int) {
        val item = getItem(position)
        holder.villageDataItem = item
        val root = holder.binding.root
        root.findViewById<TextView>(R.id.txt_village_name).text = item.name
        root.findViewById<TextView>(R.id.txt_village_state).text =
            root.resources.getStringArray(R.array.village_download_states)[item.state - 1]
        // VillageSearchContinuation passes the village's percentage as waterSourcesCount.
        val progress = root.findViewById<ProgressBar>(R.id.progress_village)
        progress.visibility = if (item.state in 2..5) View.VISIBLE else View.GONE
        progress.progress = item.waterSourcesCount
    }
}

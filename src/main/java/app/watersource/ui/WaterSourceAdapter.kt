/*
 * Binds water source items to list rows and routes each row's clicks to the callbacks passed in. A
 * full bind sets every field from the item. A bind with payloads reads only the first bundle and
 * refreshes the distance, the button state and the status for the keys it contains. The Issue,
 * Sample and Spray buttons are enabled only when the item is close to the user, its type is not
 * REMOVED and the task status is open.
 */
package app.watersource.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.campaign.WaterSourceSize
import app.databinding.WaterSourceItemBinding
import app.task.Task
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.repo.water_source.WaterSourceType
import com.brirador.app.screen.water_sources.model.WaterSourceItem
import org.threeten.bp.Duration

class WaterSourceAdapter(
    private val onIssueClick: (WaterSourceItem) -> Unit,
    private val onSampleClick: (WaterSourceItem) -> Unit,
    private val onSprayClick: (WaterSourceItem) -> Unit,
    private val onItemIdClick: (String) -> Unit,
    private val onLocationClick: (Point) -> Unit,
) : ListAdapter<WaterSourceItem, WaterSourceViewHolder>(WaterSourceDiffCallback()) {

    /**
     * Must be set before the first row is created, or the lateinit access throws.
     */
    lateinit var task: Task

    /**
     * Each holder gets the task held at creation time, so reassigning task later does not reach
     * existing holders.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WaterSourceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.water_source_item, parent, false)
        return WaterSourceViewHolder(
            WaterSourceItemBinding.bind(view),
            task,
            onIssueClick,
            onSampleClick,
            onSprayClick,
            onItemIdClick,
            onLocationClick,
        )
    }

    override fun onBindViewHolder(holder: WaterSourceViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Partial rebind, used when the list supplies change payloads. With no payload it falls back
     * to a full bind.
     */
    override fun onBindViewHolder(
        holder: WaterSourceViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            // Only the first payload is read. Any later bundles in the list are ignored.
            val bundle = payloads[0] as Bundle
            if (bundle.containsKey(KEY_DISTANCE)) {
                with(holder.binding) {
                    // When the distance is null, only the label is hidden. The buttons and the
                    // too-far notice keep their earlier state.
                    if (item.distance != null) {
                        txtDistance.text = holder.itemView.context.getString(
                            R.string.distance_meters_water_list,
                            item.distance,
                        )
                        txtDistance.visibility = View.VISIBLE
                        val removed = item.type != WaterSourceType.REMOVED
                        // Example: an item close to the user, of type POND, with task status 1
                        // gives enabled buttons. The same item of type REMOVED gives disabled
                        // buttons.
                        val enabled = item.isCloseToUserLocation && removed && holder.task.status == TASK_STATUS_OPEN
                        if (item.isCloseToUserLocation) {
                            txtToFar.visibility = View.GONE
                        } else {
                            txtToFar.visibility = View.VISIBLE
                        }
                        btnIssue.isEnabled = enabled
                        btnSample.isEnabled = enabled
                        btnSpray.isEnabled = enabled
                    } else {
                        txtDistance.visibility = View.GONE
                    }
                }
            }
            if (bundle.containsKey(KEY_STATUS)) {
                holder.binding.txtStatus.setText(item.status)
            }
        } else {
            bindItem(holder, position)
        }
    }

    /**
     * Sets every view of the row from the item at this position. Recycled rows can carry old
     * values, so each branch below sets or clears its view.
     */
    private fun bindItem(holder: WaterSourceViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            val removed = item.type != WaterSourceType.REMOVED
            // Same enabling rule as the payload path: close to the user, type not REMOVED, and the
            // task status equals TASK_STATUS_OPEN.
            val enabled = item.isCloseToUserLocation && removed && holder.task.status == TASK_STATUS_OPEN
            txtId.text = item.idSuffix
            txtToFar.visibility = if (item.isCloseToUserLocation) View.GONE else View.VISIBLE
            btnIssue.isEnabled = enabled
            btnSample.isEnabled = enabled
            btnSpray.isEnabled = enabled
            if (item.distance != null) {
                txtDistance.text = holder.itemView.context.getString(
                    R.string.distance_meters_water_list,
                    item.distance,
                )
                txtDistance.visibility = View.VISIBLE
            } else {
                txtDistance.visibility = View.GONE
            }
            val lastActionDateTime = item.lastActionDateTime
            if (lastActionDateTime != null) {
                // Measured against the device's current local time each time the row is bound.
                val elapsed = Duration.between(lastActionDateTime, org.threeten.bp.LocalDateTime.now())
                txtTime.visibility = View.VISIBLE
                // Under a day: hours within the day; otherwise whole days.
                txtTime.text = if (elapsed < Duration.ofDays(1)) {
                    // Example: 5 hours 20 minutes elapsed shows 5 hours. 2 days 3 hours elapsed
                    // goes to the else branch and shows 2 days.
                    holder.itemView.context.getString(R.string.hours_ago, (elapsed.toHours() % 24).toInt())
                } else {
                    holder.itemView.context.getString(R.string.days_ago, elapsed.toDays())
                }
            } else {
                // INVISIBLE keeps the label's layout space, unlike GONE.
                txtTime.visibility = View.INVISIBLE
            }
            // A null type and OTHER both leave the type label empty.
            if (item.type != null && item.type != WaterSourceType.OTHER) {
                txtType.setText(
                    when (item.type) {
                        WaterSourceType.SWAMP -> R.string.swamp
                        WaterSourceType.CONSTRUCTION -> R.string.construction
                        WaterSourceType.CHANNEL -> R.string.channel
                        WaterSourceType.FRINGE -> R.string.fringe
                        WaterSourceType.TRACKS -> R.string.tracks
                        WaterSourceType.AGRICULTURE -> R.string.agriculture
                        WaterSourceType.POND -> R.string.pond
                        WaterSourceType.PUDDLE -> R.string.puddle
                        WaterSourceType.FOOTPRINT -> R.string.footprint
                        WaterSourceType.RICE -> R.string.rice
                        WaterSourceType.POOL -> R.string.pool
                        WaterSourceType.OTHER -> R.string.other
                        WaterSourceType.REMOVED -> R.string.removed
                    },
                )
            } else {
                // Clears any text left over from a recycled row.
                txtType.text = null
            }
            txtStatus.setText(item.status)
            if (item.size == null) {
                // A missing size shows the unknown text instead of an empty label.
                txtSize.setText(R.string.unknown)
            } else {
                txtSize.setText(
                    when (item.size) {
                        WaterSourceSize.TINY -> R.string.water_source_size_tiny
                        WaterSourceSize.SMALL -> R.string.water_source_size_small
                        WaterSourceSize.MEDIUM -> R.string.water_source_size_medium
                        WaterSourceSize.LARGE -> R.string.water_source_size_large
                    },
                )
            }
            val imageUri = item.imageUri
            if (imageUri != null) {
                val options = RequestOptions()
                // Remote images only; local file and content URIs skip this option.
                if (imageUri.scheme != "file" && imageUri.scheme != "content") {
                    // For any scheme other than file or content, Glide loads only from its cache
                    // and does not fetch from the network.
                    options.onlyRetrieveFromCache(true)
                }
                options.centerCrop()
                Glide.with(holder.itemView.context).load(imageUri).apply(options).into(imgWaterSource)
            } else {
                // Clears the image so a recycled row does not keep a previous item's picture.
                imgWaterSource.setImageDrawable(null)
            }
        }
        // The holder keeps the bound item, so its click handlers act on the current row's data.
        holder.selectedItem = item
    }

    private companion object {

        /**
         * Keys checked in the payload bundle. Each one triggers a refresh of its own fields.
         */
        const val KEY_DISTANCE = "distance"
        const val KEY_STATUS = "status"
        /**
         * The only task status for which the action buttons can be enabled.
         */
        const val TASK_STATUS_OPEN = 1
    }
}

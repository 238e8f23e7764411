/*
 * Reacts to a task item being selected or deselected on the tasks screen. It waits for the first
 * successful tasks state from the fragment's view model and looks up the item by id. When the
 * item's status is 1, it navigates to the work screen. Otherwise it recolours the matching village
 * polygon on the map and, on selection, fits the camera to that polygon.
 */
package app.tasks.ui

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.mapbox.geojson.FeatureCollection
import com.brirador.app.R
import com.brirador.app.screen.tasks.TasksFragment
import kotlinx.coroutines.flow.first

class ItemStateChangedHandler(private val fragment: TasksFragment, private val state: TasksUiState.TasksSuccess, private val selected: Boolean, private val itemId: Long) {

    suspend fun handle() {
        // Suspends until the state flow emits a TasksSuccess, so the item lookup uses the latest
        // task list rather than the state given to the constructor.
        val current = fragment.viewModel.tasksState.first { it is TasksUiState.TasksSuccess } as TasksUiState.TasksSuccess
        val itemView = current.tasks.firstOrNull { it.id == itemId }!! as ItemView
        if (itemView.status == 1) {
            fragment.findNavController().navigate(R.id.action_global_work, Bundle(), null)
        } else {
            val villageView = state.villageViews.firstOrNull { it.id == itemView.villageView.id }!!
            with(fragment.mapFragment) {
                val fillColor = if (selected) R.color.village_selection else android.R.color.transparent
                val updatedFeatures = fillFeatureCollection.features()!!.map {
                    if (it.id() == villageView.id.toString()) {
                        it.addNumberProperty("FILL_COLOR", ContextCompat.getColor(requireContext(), fillColor) % 10_000)
                    }
                    it
                }
                // Rebuilding the collection and passing it to the source makes the map redraw with
                // the new fill property.
                fillFeatureCollection = FeatureCollection.fromFeatures(updatedFeatures)
                fillGeoJsonSource.featureCollection(fillFeatureCollection)
                if (selected) {
                    fragment.mapFragment.fitCameraToPolygon(villageView.polygon)
                }
            }
        }
    }
}

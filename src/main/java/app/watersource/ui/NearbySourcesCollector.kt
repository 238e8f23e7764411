/*
 * Turns each location into a sorted list of water source items and emits it as a success load
 * state. For each location it keeps only the sources in the view model's id set, converts each one
 * against the current point, and sorts them with the view model's comparator. The list goes into a
 * shared reference first and is then sent downstream with the task and the point.
 */
package app.watersource.ui

import android.location.Location
import app.campaign.WaterSource
import app.support.Result
import app.task.Task
import com.mapbox.geojson.Point
import com.brirador.app.screen.water_sources.WaterSourceListViewModel
import com.brirador.app.screen.water_sources.model.WaterSourceItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class NearbySourcesCollector(
    private val upstream: FlowCollector<WaterSourceLoadState>,
    private val resultHolder: Ref.ObjectRef<List<WaterSourceItem>>,
    private val sources: List<WaterSource>,
    private val task: Task,
    private val viewModel: WaterSourceListViewModel,
) : FlowCollector<Result<Location>> {

    override suspend fun emit(value: Result<Location>) {
        // Only success results are expected; anything else fails the null cast.
        val location = ((value as? Result.Success<Location>) as Result.Success<Location>).value
        // Mapbox points take longitude first, then latitude.
        val locationPoint = Point.fromLngLat(location.longitude, location.latitude)
        val sourceIds = viewModel.waterSourceIds
        val nearbySources = sources
            .filter { sourceIds == null || sourceIds.contains(it.id) }
            .map { viewModel.toWaterSourceItem(it, locationPoint) }
            .sortedWith(WaterSourceListViewModel.ByDistanceComparator())
        // Set before emitting, so the caller's reference already holds the list when the
        // downstream collector receives the state.
        resultHolder.element = nearbySources
        upstream.emit(WaterSourceLoadState.Success(task, locationPoint, resultHolder.element))
    }
}

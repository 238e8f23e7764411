/*
 * When invoked, it records a spray for a water source by updating its position in the repository
 * with the given timestamp and point.
 */
package app.watersource.ui

import com.mapbox.geojson.Point
import com.brirador.app.screen.water_sources.WaterSourceListViewModel

internal class MarkSourceSprayedAction(
    private val viewModel: WaterSourceListViewModel,
    private val sourceId: String,
    private val timestamp: Long,
    private val location: Point,
) {

    suspend operator fun invoke() {
        viewModel.waterSourceRepo.updatePosition(sourceId, timestamp, location)
    }
}

/*
 * When invoked, it records an issue for one water source through the view model's repository,
 * passing the source id, timestamp, issue and location.
 */
package app.watersource.ui

import app.campaign.WaterSourceIssue
import com.mapbox.geojson.Point
import com.brirador.app.screen.water_sources.WaterSourceListViewModel

internal class MarkSourceIssueAction(
    private val viewModel: WaterSourceListViewModel,
    private val sourceId: String,
    private val timestamp: Long,
    private val issue: WaterSourceIssue,
    private val location: Point,
) {

    suspend operator fun invoke() {
        // Builds a new point from only the longitude and latitude before the update.
        val point = Point.fromLngLat(location.longitude(), location.latitude())
        viewModel.waterSourceRepo.updateIssue(sourceId, timestamp, issue, point)
    }
}

/*
 * Saves the sample counts held in the view model, ordered by key, by passing them with the source
 * id, start time and location to updateArea.
 */
package app.sample.nav

import com.mapbox.geojson.Point
import com.brirador.app.screen.sample.SampleViewModel

class SaveSampleCoroutine(private val viewModel: SampleViewModel) {
    suspend fun run() {
        val id = viewModel.waterSource.id
        val t0 = viewModel.startTime
        val results = viewModel.counts.value!!.toSortedMap().values.toList()
        val loc = viewModel.location
        Point.fromLngLat(loc.longitude(), loc.latitude())
        viewModel.waterSourceRepo.updateArea(id, t0, results, loc)
    }
}

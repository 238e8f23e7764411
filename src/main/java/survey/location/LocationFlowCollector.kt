package survey.location

import android.location.Location
import app.campaign2.Campaign
import app.repo.chunk.WaterSourceArea
import app.repo.pixel.Pixel
import app.repo.pixel.PixelRepository
import app.support.Tuple3
import com.mapbox.geojson.Point
import com.brirador.app.service.survey.SurveyService
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfMeasurement
import kotlinx.coroutines.flow.FlowCollector

class LocationFlowCollector(private val service: SurveyService) : FlowCollector<Tuple3<Location, WaterSourceArea?, Campaign>?> {
    override suspend fun emit(value: Tuple3<Location, WaterSourceArea?, Campaign>?) {
        val chunk = value?.second
        // A null update and a location outside every chunk both mark the survey unavailable.
        if (value == null || chunk == null) {
            // No campaign or no chunk in this update.
            SurveyService.onSurveyUnavailable(service)
            return
        }
        val location = value.first
        val campaign = value.third
        // Main chunks use the near radius and all others the far radius.
        val col = if (chunk.isMain) campaign.nearRadius else campaign.farRadius
        val latlng = Point.fromLngLat(location.longitude, location.latitude)
        // Only unscanned entries are tested. Registering a pixel replaces its entry with the
        // scanned copy.
        service.entries.values.filter { !it.first.isScanned }.forEach {
            val p = it.first
            val cell = Point.fromLngLat(p.center.longitude, p.center.latitude)
            val inCell = TurfJoins.inside(latlng, p.polygon)
            // A pixel is reached when the location lies in its polygon, or when the distance plus
            // DIAGONAL (√50) is under the radius. With radius 20, a centre 15 m away matches only if
            // DIAGONAL is below 5.
            val inCircle = TurfMeasurement.distance(
                    latlng,
                    cell,
                    "meters"
            ) + PixelRepository.Constants.DIAGONAL < col
            if (inCell || inCircle) {
                registerPixel(service, Pair(Pixel.copyAsScanned(p), it.second))
            }
        }
    }

    companion object {
        @JvmStatic
        suspend fun registerPixel(
                service: SurveyService,
                entry: Pair<Pixel, Boolean>
        ) {
            // The in-memory map is updated before the pixel is persisted.
            service.entries[entry.first.pixelId] = entry
            service.pixelRepo.insert(entry.first)
        }
    }
}

/*
 * Splits a task's water source areas into pixel grids and turns location updates into survey
 * updates. gridCellFlow filters the chunks to those the task names, builds 100 pixels per chunk
 * with gridPixels, and loads them into service.entries. It then overwrites those entries with the
 * pixels the repository already holds for the task. Only after that does it start location
 * updates. Each location is first passed to service.onLocationUpdate and then emitted with the
 * chunk that contains it and the campaign.
 */
package survey.location

import android.location.Location

import app.campaign2.Campaign
import app.repo.chunk.WaterSourceArea
import app.repo.pixel.Pixel
import app.task.Task
import com.google.android.gms.location.LocationRequest
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.brirador.app.service.survey.SurveyService
import app.support.Tuple3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import mgrs.LatLonPoint
import mgrs.Latitude
import mgrs.Longitude
import mgrs.MgrsRef
import location2.LatLongLocation
import org.threeten.bp.LocalDateTime

internal suspend fun gridCellFlow(
        service: SurveyService,
        task: Task,
        request: LocationRequest,
        campaign: Campaign,
        chunks: List<WaterSourceArea>
): Flow<Tuple3<Location, WaterSourceArea?, Campaign>?> {
    // An empty task.chunks list keeps every chunk; otherwise only chunks the task lists are
    // gridded.
    val affectedChunks =
            chunks.filter { task.chunks.isEmpty() || task.chunks.contains(it) }
    val affectedPixels =
            affectedChunks.flatMap { chunk -> gridPixels(service, chunk, task.id) }
    // Freshly built pixels go in with false. The repository pixels written next replace any entry
    // with the same pixelId and carry true, so this order lets stored pixels win over rebuilt
    // ones.
    affectedPixels.forEach { service.entries[it.pixelId] = Pair(it, false) }
    service.pixelRepo.getPixelsForTask(task.id)
            .forEach { service.entries[it.pixelId] = Pair(it, true) }
    // The containing chunk is searched in the full chunks list, not only the affected ones; the
    // second element is null when no chunk's bounds contain the point.
    return service.coLocation.getLocationUpdates(request, -1)
            .onEach { location -> service.onLocationUpdate(location) }
            .map { location ->
                Tuple3(location, chunks.firstOrNull { it.bounds.contains(Point.fromLngLat(location.longitude, location.latitude)) }, campaign)
            }
}

// Splits the chunk into a 10 x 10 grid of pixels.
private fun gridPixels(
        service: SurveyService,
        wsa: WaterSourceArea,
        taskId: Long
): List<Pixel> {
    // Index ind runs 0..99, so the column is ind % 10 and the row is ind / 10. For ind = 37, x =
    // 0.7, x1 = 0.8, y = 0.3 and y1 = 0.4.
    val pixels = mutableListOf<Pixel>()
    (0..99).forEach { ind ->
        val x = ((ind % 10).toDouble() / 10.toDouble())
        val y = (((ind / 10).toDouble()) / 10.toDouble())
        val x1 = (((ind % 10).toDouble() + 1) / 10.toDouble())
        val y1 = (((ind / 10).toDouble() + 1) / 10.toDouble())
        val bounds = wsa.bounds
        // Both edge points use fractions x and x1 with the lat2/lat1 and lng2/lng1 pairs; the
        // opposite points use the lat4/lat3 and lng4/lng3 pairs.
        val edgeStart = SurveyService.offsetPoint(x, bounds.lat2, bounds.lat1, bounds.lng2, bounds.lng1)
        val edgeEnd = SurveyService.offsetPoint(x1, bounds.lat2, bounds.lat1, bounds.lng2, bounds.lng1)
        val oppositeStart = SurveyService.offsetPoint(x, bounds.lat4, bounds.lat3, bounds.lng4, bounds.lng3)
        val oppositeEnd = SurveyService.offsetPoint(x1, bounds.lat4, bounds.lat3, bounds.lng4, bounds.lng3)
        // The four corners come from offsetPoint with fractions y and y1, between each edge point
        // and its opposite point.
        val corner00 = SurveyService.offsetPoint(
                y,
                edgeStart.latitude,
                oppositeStart.latitude,
                edgeStart.longitude,
                oppositeStart.longitude
        )
        val corner01 = SurveyService.offsetPoint(
                y1,
                edgeStart.latitude,
                oppositeStart.latitude,
                edgeStart.longitude,
                oppositeStart.longitude
        )
        val corner10 = SurveyService.offsetPoint(
                y,
                edgeEnd.latitude,
                oppositeEnd.latitude,
                edgeEnd.longitude,
                oppositeEnd.longitude
        )
        val corner11 = SurveyService.offsetPoint(
                y1,
                edgeEnd.latitude,
                oppositeEnd.latitude,
                edgeEnd.longitude,
                oppositeEnd.longitude
        )
        // The centre is the average of the two diagonal corners corner00 and corner11.
        val centre = LatLongLocation(
                (corner11.latitude + corner00.latitude) / 2,
                (corner11.longitude + corner00.longitude) / 2
        )
        // The MGRS reference string is built from the centre with the precision argument 4.
        val mgrsId = MgrsRef(
                LatLonPoint(Longitude(centre.longitude, 1), Latitude(centre.latitude, 1))
        ).format(4)
        // The ring visits 00, 10, 11, 01 and repeats corner00 at the end, because GeoJSON polygon
        // rings must be closed.
        val polygon = Polygon.fromLngLats(
                listOf(
                        listOf(
                                Point.fromLngLat(corner00.longitude, corner00.latitude),
                                Point.fromLngLat(corner10.longitude, corner10.latitude),
                                Point.fromLngLat(corner11.longitude, corner11.latitude),
                                Point.fromLngLat(corner01.longitude, corner01.latitude),
                                Point.fromLngLat(corner00.longitude, corner00.latitude)
                        )
                )
        )
        // The id is the chunk id plus the index, such as "<id>--37". Rebuilding the same chunk
        // gives the same ids, so the map entries are replaced, not duplicated.
        val pixelId = "${wsa.id}--${ind}"
        pixels += Pixel(
                pixelId,
                ind,
                wsa.id,
                centre,
                corner00,
                corner10,
                corner01,
                corner11,
                false,
                LocalDateTime.now(),
                mgrsId,
                polygon,
                taskId,
                null,
                false
        )

    }
    return pixels
}

package app.repo.chunk

import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins
import org.threeten.bp.LocalDateTime

/** A chunk of a village: its four corners, whether it is a core chunk, and its approval state. */
data class WaterSourceArea(
    val id: String,
    val villageId: Long,
    val isMain: Boolean,
    val status: ChunkType,
    val lastUpdated: LocalDateTime,
    val bounds: Bounds
) {
    /** Corners 1..4: top right, top left, bottom right, bottom left. */
    data class Bounds(
        val lat1: Double, val lng1: Double,
        val lat2: Double, val lng2: Double,
        val lat3: Double, val lng3: Double,
        val lat4: Double, val lng4: Double
    ) {
        fun contains(point: Point): Boolean = TurfJoins.inside(
            point,
            Polygon.fromLngLats(
                listOf(
                    listOf(
                        Point.fromLngLat(lng2, lat2), Point.fromLngLat(lng1, lat1),
                        Point.fromLngLat(lng3, lat3), Point.fromLngLat(lng4, lat4),
                        Point.fromLngLat(lng2, lat2)
                    )
                )
            )
        )
    }
}

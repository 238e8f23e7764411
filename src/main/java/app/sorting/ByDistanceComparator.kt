package app.sorting

import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon

/** Orders chunks (id to centre, outline, distance) by their distance, nearest first. */
class ByDistanceComparator : Comparator<Pair<String, Triple<Point, Polygon, Double>>> {
    override fun compare(a: Pair<String, Triple<Point, Polygon, Double>>, b: Pair<String, Triple<Point, Polygon, Double>>): Int =
        a.second.third.compareTo(b.second.third)
}

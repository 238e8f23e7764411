package geo

import app.map.House
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement

/** Distance in metres from a house on the map to a location. */
fun distance(house: House, location: Point): Double =
    TurfMeasurement.distance(house.location, location, TurfConstants.UNIT_METERS)

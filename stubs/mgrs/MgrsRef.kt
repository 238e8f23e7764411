// Stand-in for the MGRS library the survey grid names its pixels with (mgrs.MgrsRef, LatLonPoint,
// Longitude, Latitude; no registry serves it under these names). Only the members the tree calls:
// a WGS84 point in degrees (the unit code 1 the callers pass) formatted as an MGRS reference,
// zone + band + 100 km square + easting and northing at the given number of digits.
package mgrs

import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

class Longitude(val degrees: Double, val unit: Int)

class Latitude(val degrees: Double, val unit: Int)

class LatLonPoint(val longitude: Longitude, val latitude: Latitude)

class MgrsRef(private val point: LatLonPoint) {

    fun format(digits: Int): String {
        val lat = point.latitude.degrees
        val lon = point.longitude.degrees
        var zone = floor((lon + 180) / 6).toInt() + 1
        if (lat >= 56 && lat < 64 && lon >= 3 && lon < 12) zone = 32
        val lon0 = Math.toRadians((zone - 1) * 6 - 180 + 3.0)
        val a = 6378137.0
        val f = 1 / 298.257223563
        val k0 = 0.9996
        val e2 = f * (2 - f)
        val ep2 = e2 / (1 - e2)
        val phi = Math.toRadians(lat)
        val n = a / sqrt(1 - e2 * sin(phi).pow(2))
        val t = tan(phi).pow(2)
        val c = ep2 * cos(phi).pow(2)
        val aa = cos(phi) * (Math.toRadians(lon) - lon0)
        val m = a * ((1 - e2 / 4 - 3 * e2 * e2 / 64 - 5 * e2.pow(3) / 256) * phi -
            (3 * e2 / 8 + 3 * e2 * e2 / 32 + 45 * e2.pow(3) / 1024) * sin(2 * phi) +
            (15 * e2 * e2 / 256 + 45 * e2.pow(3) / 1024) * sin(4 * phi) -
            (35 * e2.pow(3) / 3072) * sin(6 * phi))
        val easting = k0 * n * (aa + (1 - t + c) * aa.pow(3) / 6 +
            (5 - 18 * t + t * t + 72 * c - 58 * ep2) * aa.pow(5) / 120) + 500000
        var northing = k0 * (m + n * tan(phi) * (aa * aa / 2 + (5 - t + 9 * c + 4 * c * c) * aa.pow(4) / 24 +
            (61 - 58 * t + t * t + 600 * c - 330 * ep2) * aa.pow(6) / 720))
        if (lat < 0) northing += 10000000
        val band = "CDEFGHJKLMNPQRSTUVWXX"[floor((lat + 80) / 8).toInt().coerceIn(0, 20)]
        val set = (zone - 1) % 3
        val column = arrayOf("ABCDEFGH", "JKLMNPQR", "STUVWXYZ")[set][floor(easting / 100000).toInt() - 1]
        val rows = "ABCDEFGHJKLMNPQRSTUV"
        val row = rows[(floor(northing / 100000).toInt() + if (zone % 2 == 0) 5 else 0) % 20]
        val scale = 10.0.pow(5 - digits)
        val e = floor((easting % 100000) / scale).toInt()
        val nn = floor((northing % 100000) / scale).toInt()
        return "%d%c%c%c%0${digits}d%0${digits}d".format(zone, band, column, row, e, nn)
    }
}

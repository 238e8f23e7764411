// Stand-in for the MGRS library the survey grid names its pixels with (mgrs.MgrsRef, LatLonPoint,
// Longitude, Latitude; no registry serves it under these names). Only the members the tree calls,
// handing on to the served mil.nga:mgrs: a WGS84 point in degrees (the unit code 1 the callers
// pass) formatted as an MGRS reference at the given number of digits.
package mgrs

import mil.nga.mgrs.MGRS

class Longitude(val degrees: Double, val unit: Int)

class Latitude(val degrees: Double, val unit: Int)

class LatLonPoint(val longitude: Longitude, val latitude: Latitude)

class MgrsRef(private val point: LatLonPoint) {

    /** The MGRS reference with [digits] digits each of easting and northing (mil.nga:mgrs). */
    fun format(digits: Int): String =
        MGRS.from(point.longitude.degrees, point.latitude.degrees).coordinate(digits)
}

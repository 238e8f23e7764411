// Stand-in for the gestures plugin of the Mapbox Maps SDK (a renderer that can't be had here):
// click listeners are kept on the MapboxMap, which MapboxMap.click(point) calls in turn.
package com.mapbox.maps.plugin.gestures

import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

fun interface OnMapClickListener {
    fun onMapClick(point: Point): Boolean
}

class GesturesPlugin {
    var rotateEnabled: Boolean = true
}

val MapView.gestures: GesturesPlugin
    get() = gesturesPlugin

fun MapboxMap.addOnMapClickListener(onMapClickListener: OnMapClickListener) {
    mapClickListeners.add(onMapClickListener)
}

fun MapboxMap.removeOnMapClickListener(onMapClickListener: OnMapClickListener) {
    mapClickListeners.remove(onMapClickListener)
}

// Stand-in for MapView of the Mapbox Maps SDK (a renderer that can't be had here): a plain
// FrameLayout, so layouts can hold it, that draws nothing and owns one MapboxMap and the plugin
// settings (scale bar, gestures, location puck).
package com.mapbox.maps

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mapboxMap = MapboxMap(this)
    internal val gesturesPlugin = GesturesPlugin()
    internal val scaleBarPlugin = ScaleBarPlugin()
    internal val locationPlugin = LocationComponentPlugin()

    fun getMapboxMap(): MapboxMap = mapboxMap
}

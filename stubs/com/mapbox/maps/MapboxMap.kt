// Stand-in for MapboxMap of the Mapbox Maps SDK (a renderer that can't be had here). Nothing is
// drawn. loadStyle builds the Style on the next turn of the main looper (as the real style loads
// later) and then tells the listeners; the camera is a kept state, projected with Web Mercator
// (512-pixel tiles, no bearing or pitch); queryRenderedFeatures answers from the GeoJSON sources
// of the queried layers: polygons that contain the tapped point and points within ICON_RADIUS
// pixels of it, passing the layer's filter and the query's filter, top layer first.
package com.mapbox.maps

import android.os.Handler
import android.os.Looper
import com.mapbox.bindgen.ExpectedFactory
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.observable.eventdata.MapLoadedEventData
import com.mapbox.maps.extension.style.StyleExtensionImpl
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadedListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfMeasurement
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh

class MapboxMap internal constructor(private val mapView: MapView) {

    internal val mapClickListeners = CopyOnWriteArrayList<OnMapClickListener>()
    private val mapLoadedListeners = CopyOnWriteArrayList<OnMapLoadedListener>()
    private val mapLoadErrorListeners = CopyOnWriteArrayList<OnMapLoadErrorListener>()
    private val styleCallbacks = mutableListOf<Style.OnStyleLoaded>()
    private val handler = Handler(Looper.getMainLooper())
    private var style: Style? = null
    private var minZoom = 0.0
    private var maxZoom = 22.0

    var cameraState = CameraState(Point.fromLngLat(0.0, 0.0), EdgeInsets(0.0, 0.0, 0.0, 0.0), 0.0, 0.0, 0.0)
        private set

    /**
     * In this stub the error callback and the listeners added by addOnMapLoadErrorListener are
     * never called, unlike the Mapbox SDK, which calls them when a style fails to load.
     */
    fun loadStyle(
        styleExtension: StyleExtensionImpl,
        onStyleLoaded: Style.OnStyleLoaded? = null,
        onMapLoadErrorListener: OnMapLoadErrorListener? = null
    ) {
        style = null
        handler.post {
            val newStyle = Style(styleExtension.styleUri)
            styleExtension.sources.forEach { newStyle.addSource(it) }
            styleExtension.images.forEach { newStyle.addImage(it.imageId, it.bitmap) }
            styleExtension.layers.forEach { newStyle.addLayerAt(it.layer, it.above, it.below, it.at) }
            style = newStyle
            onStyleLoaded?.onStyleLoaded(newStyle)
            val waiting = styleCallbacks.toList()
            styleCallbacks.clear()
            waiting.forEach { it.onStyleLoaded(newStyle) }
            val now = System.currentTimeMillis()
            mapLoadedListeners.forEach { it.onMapLoaded(MapLoadedEventData(now, now)) }
        }
    }

    fun getStyle(): Style? = style

    /** Runs at once when the style is loaded, else when it is. */
    fun getStyle(onStyleLoaded: Style.OnStyleLoaded) {
        val loaded = style
        if (loaded != null) onStyleLoaded.onStyleLoaded(loaded) else styleCallbacks.add(onStyleLoaded)
    }

    fun addOnMapLoadedListener(listener: OnMapLoadedListener) {
        mapLoadedListeners.add(listener)
    }

    fun removeOnMapLoadedListener(listener: OnMapLoadedListener) {
        mapLoadedListeners.remove(listener)
    }

    fun addOnMapLoadErrorListener(listener: OnMapLoadErrorListener) {
        mapLoadErrorListeners.add(listener)
    }

    fun removeOnMapLoadErrorListener(listener: OnMapLoadErrorListener) {
        mapLoadErrorListeners.remove(listener)
    }

    fun setCamera(cameraOptions: CameraOptions) {
        val state = cameraState
        cameraState = CameraState(
            cameraOptions.center ?: state.center,
            cameraOptions.padding ?: state.padding,
            (cameraOptions.zoom ?: state.zoom).coerceIn(minZoom, maxZoom),
            cameraOptions.bearing ?: state.bearing,
            cameraOptions.pitch ?: state.pitch
        )
    }

    fun setBounds(options: CameraBoundsOptions) {
        minZoom = options.minZoom ?: minZoom
        maxZoom = options.maxZoom ?: maxZoom
        setCamera(CameraOptions.Builder().build())
    }

    fun cameraForGeometry(
        geometry: Geometry,
        padding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0),
        bearing: Double? = null,
        pitch: Double? = null
    ): CameraOptions {
        val box = TurfMeasurement.bbox(geometry)
        val (west, north) = project(Point.fromLngLat(box[0], box[3]), 0.0)
        val (east, south) = project(Point.fromLngLat(box[2], box[1]), 0.0)
        val center = unproject((west + east) / 2, (north + south) / 2, 0.0)
        val width = max(viewWidth() - padding.left - padding.right, 1.0)
        val height = max(viewHeight() - padding.top - padding.bottom, 1.0)
        val spanX = east - west
        val spanY = south - north
        val zoom = if (spanX <= 0.0 && spanY <= 0.0) cameraState.zoom
        else log2(min(if (spanX > 0) width / spanX else Double.MAX_VALUE, if (spanY > 0) height / spanY else Double.MAX_VALUE))
        return CameraOptions.Builder().center(center).zoom(zoom).bearing(bearing).pitch(pitch).build()
    }

    fun pixelForCoordinate(coordinate: Point): ScreenCoordinate {
        val zoom = cameraState.zoom
        val (x, y) = project(coordinate, zoom)
        val (cx, cy) = project(cameraState.center, zoom)
        return ScreenCoordinate(x - cx + viewWidth() / 2, y - cy + viewHeight() / 2)
    }

    fun coordinateForPixel(pixel: ScreenCoordinate): Point {
        val zoom = cameraState.zoom
        val (cx, cy) = project(cameraState.center, zoom)
        return unproject(pixel.x - viewWidth() / 2 + cx, pixel.y - viewHeight() / 2 + cy, zoom)
    }

    fun queryRenderedFeatures(
        geometry: RenderedQueryGeometry,
        options: RenderedQueryOptions,
        callback: QueryFeaturesCallback
    ) {
        val box = geometry.screenBox
        val middle = coordinateForPixel(ScreenCoordinate((box.min.x + box.max.x) / 2, (box.min.y + box.max.y) / 2))
        val found = mutableListOf<QueriedFeature>()
        val layers = style?.styleLayerList.orEmpty().reversed()
        for (layer in layers) {
            if (options.layerIds != null && layer.layerId !in options.layerIds) continue
            if (layer.visibility == Visibility.NONE) continue
            val source = style?.styleSources?.get(layer.sourceId) as? GeoJsonSource ?: continue
            for (feature in source.features()) {
                // Only points, polygons and multipolygons can be hit here, and a line or any other
                // geometry never is, unlike the Mapbox SDK, which also returns rendered lines
                // under the query.
                val hit = when (val g = feature.geometry()) {
                    is Point -> pixelForCoordinate(g).let {
                        it.x >= box.min.x - ICON_RADIUS && it.x <= box.max.x + ICON_RADIUS &&
                            it.y >= box.min.y - ICON_RADIUS && it.y <= box.max.y + ICON_RADIUS
                    }
                    is Polygon -> TurfJoins.inside(middle, g)
                    is MultiPolygon -> TurfJoins.inside(middle, g)
                    else -> false
                }
                if (hit && layer.filter?.evaluate(feature) != false && options.filter?.evaluate(feature) != false) {
                    found.add(QueriedFeature(feature, source.sourceId, null, null))
                }
            }
        }
        callback.run(ExpectedFactory.createValue(found))
    }

    private fun viewWidth(): Double = if (mapView.width > 0) mapView.width.toDouble() else DEFAULT_SIZE

    private fun viewHeight(): Double = if (mapView.height > 0) mapView.height.toDouble() else DEFAULT_SIZE

    private fun project(point: Point, zoom: Double): Pair<Double, Double> {
        val worldSize = TILE_SIZE * 2.0.pow(zoom)
        val siny = sin(point.latitude() * PI / 180).coerceIn(-0.9999, 0.9999)
        return Pair(
            (point.longitude() + 180) / 360 * worldSize,
            (0.5 - ln((1 + siny) / (1 - siny)) / (4 * PI)) * worldSize
        )
    }

    private fun unproject(x: Double, y: Double, zoom: Double): Point {
        val worldSize = TILE_SIZE * 2.0.pow(zoom)
        val n = PI - 2 * PI * y / worldSize
        return Point.fromLngLat(x / worldSize * 360 - 180, atan(sinh(n)) * 180 / PI)
    }

    private companion object {
        const val TILE_SIZE = 512.0
        const val DEFAULT_SIZE = 512.0
        const val ICON_RADIUS = 12.0
    }
}

/*
 * Hosts a map view whose style is built in code: six GeoJSON sources, two symbol and two line
 * layers and a set of named marker images, which the show and draw methods then fill with village
 * borders and fills, water-source points and polygons, and a drawn border. A map click becomes a
 * one-pixel rendered-feature query on the water-source and house layers, and the results go to a
 * DispatchingCallback. Location fixes arrive on the main looper and are stored in location. Each
 * fix is tested against the stored village and water-source polygons, giving the parent listener
 * two inside flags. Map listeners live from onViewCreated to onDestroyView, and the parent link
 * from onAttach to onDetach.
 */
package app.map

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.databinding.MapBinding
import app.dispatch.DispatchingCallback
import com.mapbox.android.core.location.LocationEngine as LocationProvider
import com.mapbox.android.core.location.LocationEngineCallback as LocationResultListener
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult as LocationResult
import com.mapbox.turf.TurfJoins
import com.google.gson.JsonObject
import com.mapbox.common.OfflineSwitch
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData
import com.mapbox.maps.extension.observable.model.MapLoadErrorType
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.image.image
import com.mapbox.maps.extension.style.layers.generated.lineLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.plugin.gestures.removeOnMapClickListener
import com.mapbox.maps.plugin.locationcomponent.location
import com.mapbox.maps.plugin.scalebar.scalebar
import com.brirador.app.R
import java.lang.ref.WeakReference

/**
 * Subclasses can override isMapClickEnabled to turn off the feature query on click.
 */
abstract class MapFragment : Fragment(), TaskEntry, OnMapClickListener, View.OnTouchListener {

    /**
     * Exposed as a plain field to Java callers and set to null in onDetach, so location results
     * that arrive after detach reach no listener.
     */
    @JvmField
    var mapListener: WaterFilterListener? = null
    /**
     * Holds the full village polygons, holes included, from the last showVillageBorders call. The
     * location callback uses them for containment tests, and fitCameraToBorder uses the first of
     * them.
     */
    var villagePolygons: MultiPolygon? = null
    /**
     * Read only by the location callback; while it is null, the second flag passed to the listener
     * is null rather than false.
     */
    var waterSourcePolygons: MultiPolygon? = null

    var styleLoaded = false
    var location: Point? = null
    @JvmField
    var isFirstLoad: Boolean = false

    lateinit var binding: MapBinding
    /**
     * Created in onAttach, before onViewCreated hands it to the image and line-layer builders;
     * that order is required for lateinit access.
     */
    lateinit var styleBuilder: ResourceContext
    /**
     * Stays null until initLocationEngine runs, so onStop skips removing updates if the engine was
     * never started.
     */
    var locationProvider: LocationProvider? = null
    /**
     * These lateinit sources are not assigned here; calling any show or draw method before they
     * are set throws UninitializedPropertyAccessException.
     */
    lateinit var waterSourcesGeoJsonSource: GeoJsonSource
    lateinit var housesGeoJsonSource: GeoJsonSource
    lateinit var pixelGeoJsonSource: GeoJsonSource
    lateinit var lineGeoJsonSource: GeoJsonSource
    lateinit var fillGeoJsonSource: GeoJsonSource
    lateinit var borderGeoJsonSource: GeoJsonSource

    /**
     * Set by the first showVillageBorders call, so the camera is fitted to the border only once
     * and later calls leave the user's view alone.
     */
    var cameraFitted = false
    lateinit var fillFeatureCollection: FeatureCollection

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val parent = parentFragment
        // The parent is only used as the listener if it implements WaterFilterListener; otherwise
        // mapListener stays null and location flags are dropped.
        if (parent is WaterFilterListener) {
            mapListener = parent
        }

        // requireContext() is valid from this point, because the fragment is attached.
        styleBuilder = ResourceContext(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The cast fails with ClassCastException if the layout's root is not a MapView.
        val root = inflater.inflate(
            R.layout.fragment_map,
            container,
            false
        ) as MapView
        binding = MapBinding(root, root, 0)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with (binding.mapView.getMapboxMap()) {
            loadStyle(
                style("mapbox://styles/200apps/cjtpwf5p51ieh1fqwfzyyillf") {

                    // Sources are added before the layers that read them. Each id string must
                    // match the source id a layer names below.
                    addSource(geoJsonSource("PIXELS_GEO_SOURCE_ID"))
                    addSource(geoJsonSource("FILL_GEO_SOURCE_ID"))
                    addSource(geoJsonSource("BORDER_GEO_SOURCE_ID"))
                    addSource(geoJsonSource("WATER_SOURCES_GEO_SOURCE_ID"))
                    addSource(geoJsonSource("HOUSES_GEO_SOURCE_ID"))
                    addSource(geoJsonSource("LINE_GEO_SOURCE_ID"))

                    // This layer must exist before the houses layer is placed relative to it.
                    addLayer(symbolLayer(
                        "WATER_SOURCES_LAYER_ID",
                        "WATER_SOURCES_GEO_SOURCE_ID",
                        WaterSourceSymbolLayer()::invoke))

                    // Images are registered on the style under these names, one builder per image,
                    // each sharing styleBuilder.
                    addImage(image("blue-dot", NewSourceImage(styleBuilder)::invoke))
                    addImage(image("green-dot", SprayedSourceImage(styleBuilder)::invoke))
                    addImage(image("purple-dot", SampledSourceImage(styleBuilder)::invoke))
                    addImage(image("stroked-green-dot", TreatedSourceImage(styleBuilder)::invoke))
                    addImage(image("red-dot", IssueSourceImage(styleBuilder)::invoke))
                    addImage(image("gray-dot", OutSourceImage(styleBuilder)::invoke))

                    addImage(image("green-triangle", GreenTriangleImage(styleBuilder)::invoke))
                    addImage(image("yellow-triangle", YellowTriangleImage(styleBuilder)::invoke))
                    addImage(image("red-triangle", RedTriangleImage(styleBuilder)::invoke))
                    addImage(image("red-block", BlockedIconBuilder(styleBuilder)::invoke))

                    addImage(image("MARKER_IMAGE", LocationIconBuilder(styleBuilder)::invoke))

                    // Putting houses below water sources draws water-source symbols on top where
                    // the two overlap.
                    addLayerAtPosition(
                        layerAtPosition(
                            symbolLayer("HOUSES_LAYER_ID", "HOUSES_GEO_SOURCE_ID", HouseSymbolLayerInit()::invoke),
                            below = "WATER_SOURCES_LAYER_ID"))

                    addLayer(lineLayer("LINE_LAYER_ID", "LINE_GEO_SOURCE_ID", BorderLineLayerInit(styleBuilder)::invoke))
                    addLayer(lineLayer("BORDER_LAYER_ID", "BORDER_GEO_SOURCE_ID", WhiteLineLayerInit()::invoke))
                },
                SourcesLoadedListener(this@MapFragment), app.map.MapLoadErrorListener())
        }

        // The same listener instances are removed in onDestroyView. Removal only works because
        // they are held in fields rather than created here.
        binding.mapView.getMapboxMap().run {
            addOnMapClickListener(this@MapFragment)
            addOnMapLoadedListener(mapLoadedListener)
            addOnMapLoadErrorListener(mapLoadErrorListener)
        }

        with (binding.mapView) {
            scalebar.enabled = (false)
            gestures.also {
                it.rotateEnabled = false
            }

            // Shows the location puck with bearing and without the pulse animation.
            this.location.updateSettings {
                puckBearingEnabled = true
                pulsingEnabled = false
                enabled = true
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding.mapView.getMapboxMap().run {
            removeOnMapClickListener(this@MapFragment)
            removeOnMapLoadedListener(mapLoadedListener)
            removeOnMapLoadErrorListener(mapLoadErrorListener)
        }
    }

    override fun onDetach() {
        super.onDetach()
        mapListener = null
    }

    /**
     * Turns the tapped coordinate back into a screen pixel and queries a zero-size box there, so
     * only features drawn under that exact pixel on the two listed layers are returned. The
     * literal true filter keeps every match. True is returned even when clicks are disabled, so
     * the click always counts as handled.
     */
    override fun onMapClick(point: Point): Boolean {

        if (isMapClickEnabled()) {
            val mapboxMap = binding.mapView.getMapboxMap()
            val screenPoint: ScreenCoordinate = mapboxMap.pixelForCoordinate(point)

            mapboxMap.queryRenderedFeatures(
                RenderedQueryGeometry(
                    ScreenBox(
                        ScreenCoordinate(screenPoint.x, screenPoint.y),
                        ScreenCoordinate(screenPoint.x, screenPoint.y)
                    )
                ), RenderedQueryOptions(
                    listOf(
                        "WATER_SOURCES_LAYER_ID",
                        "HOUSES_LAYER_ID"
                    ),
                    Expression.literal(true)
                ),
                DispatchingCallback(this, 7))
        }

        return true
    }

    override fun onStart() {
        super.onStart()

        // While the fragment is started, the map stack is switched offline; onStop switches it
        // back.
        OfflineSwitch.getInstance().isMapboxStackConnected = (false)
    }

    override fun onStop() {
        super.onStop()

        OfflineSwitch.getInstance().isMapboxStackConnected = (true)
        // Updates stop here; they resume only if initLocationEngine is called again.
        locationProvider?.removeLocationUpdates(locationCallback)
    }

    /**
     * Hands the ints as one array to FillColorStyleListener, which receives the current style
     * through getStyle.
     */
    fun applyLayerVisibility(vararg layers: Int) {
        val layerIds: IntArray = layers

        binding.mapView.getMapboxMap().getStyle(
            FillColorStyleListener(
                layerIds
            )
        )
    }

    /**
     * Borders are drawn first, which also updates villagePolygons and may fit the camera. Every
     * call then replaces the whole fill collection.
     */
    fun showVillageFills(vararg villageViews: VillageItem) {
        val features = mutableListOf<Feature>()

        showVillageBorders(*villageViews)

        villageViews.forEach {
            // Each feature id is the village id as a string.
            val feature = Feature.fromGeometry(it.polygon, JsonObject(), it.id.toString())

            // The resolved colour int is reduced modulo 10000, keeping its sign. For example,
            // 0xFF336699 is -13408615 as an Int and is stored as -8615.
            feature.addNumberProperty("FILL_COLOR", ContextCompat.getColor(requireContext(),
                it.colorRes) % 10000)
            feature.addStringProperty("FILL_TYPE", "FILL_TYPE_VILLAGE")

            features.add(feature)
        }

        // The last fill set is kept in fillFeatureCollection.
        val featureCollection = FeatureCollection.fromFeatures(features)
            .also { fillFeatureCollection = it }

        fillGeoJsonSource.featureCollection(featureCollection)
    }

    /**
     * The border source gets only the outer ring of each polygon, while villagePolygons keeps the
     * full polygons. With no villages on the first call, fitCameraToBorder finds no polygon and
     * first() throws NoSuchElementException.
     */
    fun showVillageBorders(vararg villageViews: VillageItem) {
        val outerPolygons = mutableListOf<Polygon>()
        val features = villageViews.mapTo(mutableListOf<Feature>()) { villageView ->
            outerPolygons.add(villageView.polygon)
            Feature.fromGeometry(villageView.polygon.outer()) }

        villagePolygons = MultiPolygon.fromPolygons(outerPolygons)

        val featureCollection = FeatureCollection.fromFeatures(features)

        borderGeoJsonSource.featureCollection(featureCollection)

        if (!cameraFitted) {
            binding.mapView.getMapboxMap()
            fitCameraToBorder()
            cameraFitted = true
        }
    }

    /**
     * Each water source yields a point feature carrying its state ordinal, plus an optional
     * polygon feature whose id gets a "p" suffix, so id "42" gives "42" and "42p". The stored type
     * changes if the state enum is reordered.
     */
    fun showWaterSources(vararg waterSourceViews: WaterSourceView) {
        val features = mutableListOf<Feature>()

        waterSourceViews.forEach { item ->
            val waterSourceFeature = Feature.fromGeometry(
                item.center,
                JsonObject().apply {
                    addProperty("WATER_SOURCE_TYPE", item.state.ordinal)
                },
                item.waterSourceId
            )

            val sourceFillFeature = item.polygon?.let {
                Feature.fromGeometry(it, JsonObject(), item.waterSourceId + "p")
            }

            features.addAll(listOfNotNull(waterSourceFeature, sourceFillFeature))
        }

        val featureCollection = FeatureCollection.fromFeatures(features)

        waterSourcesGeoJsonSource.featureCollection(featureCollection)
    }

    fun fitCameraToPolygon(polygon: Polygon) {
        val mapboxMap = binding.mapView.getMapboxMap()
        // The camera fits the polygon with 60 pixels of padding on every side.
        val cameraOptions = mapboxMap.cameraForGeometry(polygon, EdgeInsets(60.0, 60.0, 60.0, 60.0))
        mapboxMap.setCamera(cameraOptions)
    }

    fun fitCameraToBorder() {
        val mapboxMap = binding.mapView.getMapboxMap()
        // Fits only the first village polygon. A null villagePolygons throws NullPointerException
        // at the double-bang, and an empty one throws at first().
        mapboxMap.setCamera(mapboxMap.cameraForGeometry(
            geometry = villagePolygons?.polygons()?.first()!!,
            padding = EdgeInsets(60.0, 60.0, 60.0, 60.0)
        ))
    }

    /**
     * Because min has a default and max does not, callers pass max by name to keep the minimum at
     * 11. Byte values are widened to Double for the bounds.
     */
    fun setZoomBounds(min: Byte = 11, max: Byte) {
        binding.mapView.getMapboxMap().setBounds(CameraBoundsOptions.Builder()
            .minZoom(min.toDouble())
            .maxZoom(max.toDouble())
            .build())
    }

    fun setupStyle() {

        with (binding.mapView.getMapboxMap()) {
            // The remover is requested before the loader, and the loader gets styleLoaded as it is
            // when this line runs.
            styleBuilder.run { getStyle(FillLayerRemover()) }

            styleBuilder.run { getStyle(FillLayerLoader(styleLoaded)) }
        }
    }

    /**
     * The fill colour of a selected village: the fill layer gets a colour stop for it.
     */
    fun setSelectionColor(color: Int) {
        applyLayerVisibility(color)
    }

    /**
     * Draws the outer ring of the area's border on the line layer.
     */
    fun drawBorder(border: Polygon) {
        lineGeoJsonSource.feature(Feature.fromGeometry(border.outer()))
    }

    /**
     * Starts location updates (high accuracy, every 5 s, as the settings check asked) into
     * locationCallback; onStop removes them.
     */
    @SuppressLint("MissingPermission")
    fun initLocationEngine() {
        // The location permission lint check is suppressed, so callers must hold location
        // permission before calling.
        val provider = LocationEngineProvider.getBestLocationEngine(requireContext())
        locationProvider = provider
        provider.requestLocationUpdates(
            LocationEngineRequest.Builder(5000)
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                .build(),
            locationCallback,
            Looper.getMainLooper()
        )
    }

    /**
     * Property initializers run while the fragment is constructed, so these listeners already
     * exist when onViewCreated registers them.
     */
    private val mapLoadedListener = MapLoadedListener(this)
    /**
     * Inside the class, this simple name resolves to the nested MapLoadErrorListener below.
     */
    private val mapLoadErrorListener = MapLoadErrorListener()

    open fun isMapClickEnabled(): Boolean = true

    open val isStyleClickEnabled: Boolean = true

    var zoomLevel = 19.toByte()

    class MapLoadErrorListener : OnMapLoadErrorListener {

        override fun onMapLoadError(eventData: MapLoadingErrorEventData) {
            when(eventData.type) {
                MapLoadErrorType.TILE -> {

                }
                else -> {

                }
            }
        }
    }

    private val locationCallback = LocationSuccessListener(this)

    /**
     * Reports every touch event as handled.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        return true
    }

    /**
     * Holds the fragment through a WeakReference, so the location engine's hold on this callback
     * does not keep the fragment alive. Once the fragment is collected, results are dropped.
     */
    class LocationSuccessListener(fragment: MapFragment) : LocationResultListener<LocationResult> {

        private val fragmentRef = WeakReference(fragment)

        override fun onSuccess(result: LocationResult) {
            fragmentRef.get()?.run {
                // Only the first location is used, and get(0) throws on an empty list. Fixes whose
                // accuracy radius is over 6 metres are ignored.
                result.locations?.get(0)?.takeIf {
                    it.accuracy <= 6
                }?.let { location ->
                    val point = Point.fromLngLat(location.longitude, location.latitude)

                    this@run.location = (point)

                    // TurfJoins.inside tests the point against every polygon of the MultiPolygon.
                    // For a point inside a village with no water-source polygons set, the listener
                    // gets true and null.
                    val flag1 = villagePolygons?.let { TurfJoins.inside(point, it) }
                    val flag2 = waterSourcePolygons?.let { TurfJoins.inside(this@run.location, it) }

                    mapListener?.setFilterFlags(flag1, flag2)
                }
            }
        }

        override fun onFailure(e: Exception) {
            fragmentRef.get()?.run {

            }
        }

    }

    companion object {
        const val serialVersion = 0
    }
}

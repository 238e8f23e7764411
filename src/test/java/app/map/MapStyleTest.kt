/*
 * Evaluates the map style pieces without drawing anything. The water source and house symbol
 * layers are built through their init functions. Their icon expressions are then evaluated on
 * features that carry each enum constant's ordinal. The village fill colour match is evaluated on
 * stored remainders. Finally, the fill layer remover and loader run on a style loaded in a MapView
 * to check where the fill layer goes and which source it reads.
 */
package app.map

import android.app.Application
import android.os.Looper
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.style
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapStyleTest {

    /**
     * Every feature is the same point with one int property, so only that property decides what an
     * expression returns.
     */
    private fun feature(key: String, value: Int) =
        Feature.fromGeometry(Point.fromLngLat(30.0, -1.9), JsonObject().apply { addProperty(key, value) })

    @Test
    fun waterSourceSymbolsShowTheIconOfTheirState() {
        val layer = symbolLayer("WATER_SOURCES_LAYER_ID", "WATER_SOURCES_GEO_SOURCE_ID", WaterSourceSymbolLayer()::invoke)

        // Each constant's ordinal is fed as WATER_SOURCE_TYPE, so the expected icons follow
        // WaterSourceType2's declared order.
        val icons = WaterSourceType2.values().associateWith {
            layer.iconImageAsExpression!!.evaluate(feature("WATER_SOURCE_TYPE", it.ordinal))
        }

        assertEquals(mapOf(
            WaterSourceType2.ISSUE to "red-dot",
            WaterSourceType2.NEW to "blue-dot",
            WaterSourceType2.SAMPLED to "purple-dot",
            WaterSourceType2.SPRAYED to "green-dot",
            WaterSourceType2.TREATED to "stroked-green-dot",
            WaterSourceType2.INACCESSIBLE to "gray-dot",
            WaterSourceType2.OUT_OF_RANGE to "gray-dot"), icons)
        // INACCESSIBLE and OUT_OF_RANGE share gray-dot, and water source icons hang from their
        // top.
        assertEquals(IconAnchor.TOP, layer.iconAnchor)
        // A source's area (its "p" feature) is not drawn as a symbol.
        val area = Polygon.fromLngLats(listOf(listOf(Point.fromLngLat(0.0, 0.0), Point.fromLngLat(1.0, 0.0),
            Point.fromLngLat(1.0, 1.0), Point.fromLngLat(0.0, 0.0))))
        // The layer filter returns false for a polygon feature, so a source's area never gets an
        // icon.
        assertEquals(false, layer.filter!!.evaluate(Feature.fromGeometry(area)))
    }

    @Test
    fun houseSymbolsShowTheIconOfTheirState() {
        val layer = symbolLayer("HOUSES_LAYER_ID", "HOUSES_GEO_SOURCE_ID", HouseSymbolLayerInit()::invoke)

        // HouseType's constants are fed by ordinal as HOUSE_TYPE, and the four expected icons
        // follow its declared order.
        val icons = HouseType.values().map { layer.iconImageAsExpression!!.evaluate(feature("HOUSE_TYPE", it.ordinal)) }

        assertEquals(listOf("green-triangle", "yellow-triangle", "red-triangle", "red-block"), icons)
        // House icons anchor at the bottom, unlike water source icons, which anchor at the top.
        assertEquals(IconAnchor.BOTTOM, layer.iconAnchor)
    }

    @Test
    fun villageFillColourComesBackFromItsStoredRemainder() {
        val green = 0xFF00FF00.toInt()
        val selection = 0x80FF0000.toInt()
        // Kotlin's % keeps the sign of a negative Int. green, which is -16711936, is therefore
        // stored as -1936, and selection, -2130771968, as -1968. The match maps each remainder
        // back to the full colour.
        val fillColor = Expression.match(WaterSourceColorMatch(intArrayOf(green, 0, selection))::invoke)

        // showVillageFills stores FILL_COLOR as colour % 10000.
        assertEquals(green, fillColor.evaluate(feature("FILL_COLOR", green % 10000)))
        assertEquals(selection, fillColor.evaluate(feature("FILL_COLOR", selection % 10000)))
        // A remainder that matches neither colour, such as 1234, evaluates to 0.
        assertEquals(0, fillColor.evaluate(feature("FILL_COLOR", 1234)))
    }

    @Test
    fun fillLayerGoesBelowHousesFromTheVillageOrThePixelSource() {
        val map = MapView(RuntimeEnvironment.getApplication()).getMapboxMap()
        map.loadStyle(style("test-style") {
            addSource(geoJsonSource("FILL_GEO_SOURCE_ID"))
            addSource(geoJsonSource("PIXELS_GEO_SOURCE_ID"))
            addSource(geoJsonSource("HOUSES_GEO_SOURCE_ID"))
            addLayer(symbolLayer("HOUSES_LAYER_ID", "HOUSES_GEO_SOURCE_ID", HouseSymbolLayerInit()::invoke))
        })
        // Idling the looper lets the style finish loading, so that getStyle() returns it.
        shadowOf(Looper.getMainLooper()).idle()
        val style = map.getStyle()!!

        // As MapFragment.setupStyle does: the remover first, then the loader.
        map.getStyle(FillLayerRemover.INSTANCE)
        // Without pixels, the loader adds FILL_LAYER_ID on the village fill source, just below the
        // house layer.
        map.getStyle(FillLayerLoader(false))
        assertEquals(listOf("FILL_LAYER_ID", "HOUSES_LAYER_ID"), style.styleLayers.map { it.id })
        assertEquals("FILL_GEO_SOURCE_ID", style.getLayer("FILL_LAYER_ID")!!.sourceId)

        // The remover runs again before the second load, so the style still holds exactly one fill
        // layer, now reading the pixel source.
        map.getStyle(FillLayerRemover.INSTANCE)
        map.getStyle(FillLayerLoader(true))
        assertEquals(listOf("FILL_LAYER_ID", "HOUSES_LAYER_ID"), style.styleLayers.map { it.id })
        assertEquals("PIXELS_GEO_SOURCE_ID", style.getLayer("FILL_LAYER_ID")!!.sourceId)
    }
}

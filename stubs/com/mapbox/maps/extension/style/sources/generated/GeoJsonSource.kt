// Stand-in for GeoJsonSource of the Mapbox Maps SDK (a renderer that can't be had here): it keeps
// the GeoJSON it is given, which the stand-in map queries on a tap. b, c and d are the shrunk
// names of the SDK's data/property setters that the app's merged runnables call.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.GeoJson
import com.google.gson.JsonParser
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.GeometryCollection
import com.mapbox.maps.extension.style.layers.properties.PropertyValue
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource(sourceId: String) : Source(sourceId) {
    var data: GeoJson? = null
        private set
    val properties = LinkedHashMap<String, Any?>()

    fun featureCollection(value: FeatureCollection): GeoJsonSource {
        data = value
        return this
    }

    fun feature(value: Feature): GeoJsonSource {
        data = value
        return this
    }

    fun geometry(value: Geometry): GeoJsonSource {
        data = value
        return this
    }

    /** The features now held, a lone feature or geometry counting as one. */
    fun features(): List<Feature> = when (val d = data) {
        is FeatureCollection -> d.features().orEmpty()
        is Feature -> listOf(d)
        is Geometry -> listOf(Feature.fromGeometry(d))
        else -> emptyList()
    }

    companion object {
        /** Sets the data from a GeoJSON string. */
        @JvmStatic
        fun b(source: GeoJsonSource, json: String) {
            source.data = when (JsonParser.parseString(json).asJsonObject.get("type").asString) {
                "FeatureCollection" -> FeatureCollection.fromJson(json)
                "Feature" -> Feature.fromJson(json)
                else -> GeometryCollection.fromJson("{\"type\":\"GeometryCollection\",\"geometries\":[$json]}").geometries()[0]
            }
        }

        @JvmStatic
        fun c(source: GeoJsonSource, value: PropertyValue<*>) {
            source.properties[value.propertyName] = value.value
        }

        @JvmStatic
        fun d(source: GeoJsonSource, value: GeoJson) {
            source.data = value
        }
    }

    class Builder(val sourceId: String) {
        private val source = GeoJsonSource(sourceId)
        fun featureCollection(value: FeatureCollection): Builder = apply { source.featureCollection(value) }
        fun build(): GeoJsonSource = source
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()

// Stand-in for GeoJsonSource of the Mapbox Maps SDK (a renderer that can't be had here): it keeps
// the GeoJSON it is given, which the stand-in map queries on a tap.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.GeoJson
import com.mapbox.geojson.Geometry
import com.mapbox.maps.extension.style.sources.Source

class GeoJsonSource(sourceId: String) : Source(sourceId) {
    var data: GeoJson? = null
        private set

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

    class Builder(val sourceId: String) {
        private val source = GeoJsonSource(sourceId)
        fun featureCollection(value: FeatureCollection): Builder = apply { source.featureCollection(value) }
        fun build(): GeoJsonSource = source
    }
}

fun geoJsonSource(id: String, block: GeoJsonSource.Builder.() -> Unit = {}): GeoJsonSource =
    GeoJsonSource.Builder(id).apply(block).build()

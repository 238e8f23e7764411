// Stand-in for Style of the Mapbox Maps SDK (a renderer that can't be had here): it keeps the
// sources, layers (in drawing order, bottom first) and images added to it.
package com.mapbox.maps

import android.graphics.Bitmap
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class StyleObjectInfo(val id: String, val type: String)

class Style internal constructor(val styleURI: String) : StyleManagerInterface {
    internal val styleSources = LinkedHashMap<String, Source>()
    internal val styleLayerList = mutableListOf<Layer>()
    private val images = LinkedHashMap<String, Bitmap?>()

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    /**
     * The type here is the layer's Java class simple name, such as FillLayer, unlike the Mapbox
     * SDK, which gives the style-spec type, such as fill.
     */
    val styleLayers: List<StyleObjectInfo>
        get() = styleLayerList.map { StyleObjectInfo(it.layerId, it.javaClass.simpleName) }

    fun styleSourceExists(sourceId: String): Boolean = styleSources.containsKey(sourceId)

    fun styleLayerExists(layerId: String): Boolean = styleLayerList.any { it.layerId == layerId }

    fun removeStyleLayer(layerId: String) {
        styleLayerList.removeAll { it.layerId == layerId }
    }

    fun hasStyleImage(imageId: String): Boolean = images.containsKey(imageId)

    fun getStyleImage(imageId: String): Bitmap? = images[imageId]

    override fun getStyleLayerProperty(layerId: String, property: String): StylePropertyValue =
        StylePropertyValue(styleLayerList.firstOrNull { it.layerId == layerId }?.property(property))

    internal fun addSource(source: Source) {
        check(!styleSources.containsKey(source.sourceId)) { "Source ${source.sourceId} already exists" }
        styleSources[source.sourceId] = source
    }

    internal fun addImage(imageId: String, bitmap: Bitmap?) {
        images[imageId] = bitmap
    }

    /** Puts the layer above or below the named one, at an index, or on top. */
    internal fun addLayerAt(layer: Layer, above: String?, below: String?, at: Int?) {
        check(!styleLayerExists(layer.layerId)) { "Layer ${layer.layerId} already exists" }
        val index = when {
            below != null -> styleLayerList.indexOfFirst { it.layerId == below }
            above != null -> styleLayerList.indexOfFirst { it.layerId == above }.let { if (it < 0) it else it + 1 }
            at != null -> at
            else -> styleLayerList.size
        }
        check(index >= 0) { "Layer ${below ?: above} is not in the style" }
        styleLayerList.add(minOf(index, styleLayerList.size), layer)
    }
}

// Stand-in for the style DSL of the Mapbox Maps SDK (a renderer that can't be had here):
// style(uri) { addSource(..); addLayer(..); addImage(..) } lists what MapboxMap.loadStyle puts
// into the new Style.
package com.mapbox.maps.extension.style

import com.mapbox.maps.extension.style.image.ImageExtensionImpl
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.sources.Source

class LayerAtPosition(val layer: Layer, val above: String? = null, val below: String? = null, val at: Int? = null)

class StyleExtensionImpl(
    val styleUri: String,
    val sources: List<Source>,
    val layers: List<LayerAtPosition>,
    val images: List<ImageExtensionImpl>
) {
    class Builder(val styleUri: String) {
        private val sources = mutableListOf<Source>()
        private val layers = mutableListOf<LayerAtPosition>()
        private val images = mutableListOf<ImageExtensionImpl>()

        fun addSource(source: Source) {
            sources.add(source)
        }

        fun addLayer(layer: Layer) {
            layers.add(LayerAtPosition(layer))
        }

        fun addLayerAtPosition(layerAtPosition: LayerAtPosition) {
            layers.add(layerAtPosition)
        }

        fun addImage(image: ImageExtensionImpl) {
            images.add(image)
        }

        fun layerAtPosition(layer: Layer, above: String? = null, below: String? = null, at: Int? = null) =
            LayerAtPosition(layer, above, below, at)

        fun build() = StyleExtensionImpl(styleUri, sources, layers, images)
    }
}

/**
 * Builds only the style uri with its sources, layers and images, while the SDK's builder also
 * carries light, terrain and a transition.
 */
fun style(styleUri: String, block: StyleExtensionImpl.Builder.() -> Unit): StyleExtensionImpl =
    StyleExtensionImpl.Builder(styleUri).apply(block).build()

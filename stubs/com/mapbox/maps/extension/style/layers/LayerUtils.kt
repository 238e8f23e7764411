// Stand-in for the layer helpers of the Mapbox Maps SDK (a renderer that can't be had here).
@file:JvmName("LayerUtils")
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style

fun Style.getLayer(layerId: String): Layer? = styleLayerList.firstOrNull { it.layerId == layerId }

fun Style.addLayerBelow(layer: Layer, below: String?) = addLayerAt(layer, null, below, null)

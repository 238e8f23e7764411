// Stand-in for LineLayer and its DSL of the Mapbox Maps SDK (a renderer that can't be had here).
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

interface LineLayerDsl {
    fun lineColor(lineColor: Int): LineLayer
    fun lineWidth(lineWidth: Double): LineLayer
}

class LineLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), LineLayerDsl {
    var lineColorAsColorInt: Int? = null
        private set
    var lineWidth: Double? = null
        private set

    override fun lineColor(lineColor: Int) = apply { lineColorAsColorInt = lineColor }
    override fun lineWidth(lineWidth: Double) = apply { this.lineWidth = lineWidth }

    /**
     * Unset properties give null here, while the SDK's style reports the spec default, such as a
     * line-width of 1.
     */
    override fun property(name: String): Any? = when (name) {
        "line-color" -> lineColorAsColorInt
        "line-width" -> lineWidth
        else -> super.property(name)
    }
}

fun lineLayer(layerId: String, sourceId: String, block: LineLayerDsl.() -> Unit): LineLayer =
    LineLayer(layerId, sourceId).apply(block)

// Stand-in for FillLayer and its DSL of the Mapbox Maps SDK (a renderer that can't be had here).
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer

interface FillLayerDsl {
    fun fillAntialias(fillAntialias: Boolean): FillLayer
    fun fillColor(fillColor: Expression): FillLayer
}

class FillLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), FillLayerDsl {
    var fillAntialias: Boolean? = null
        private set
    var fillColorAsExpression: Expression? = null
        private set

    override fun fillAntialias(fillAntialias: Boolean) = apply { this.fillAntialias = fillAntialias }
    override fun fillColor(fillColor: Expression) = apply { fillColorAsExpression = fillColor }

    /**
     * An unset property answers null here, while the SDK's style reports its spec default (true
     * for fill-antialias).
     */
    override fun property(name: String): Any? = when (name) {
        "fill-antialias" -> fillAntialias
        "fill-color" -> fillColorAsExpression
        else -> super.property(name)
    }
}

fun fillLayer(layerId: String, sourceId: String, block: FillLayerDsl.() -> Unit): FillLayer =
    FillLayer(layerId, sourceId).apply(block)

// Stand-in for SymbolLayer and its DSL of the Mapbox Maps SDK (a renderer that can't be had here).
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor

interface SymbolLayerDsl {
    fun filter(filter: Expression): SymbolLayer
    fun iconAllowOverlap(iconAllowOverlap: Boolean): SymbolLayer
    fun iconIgnorePlacement(iconIgnorePlacement: Boolean): SymbolLayer
    fun iconImage(iconImage: Expression): SymbolLayer
    fun iconAnchor(iconAnchor: IconAnchor): SymbolLayer
}

class SymbolLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId), SymbolLayerDsl {
    var iconAllowOverlap: Boolean? = null
        private set
    var iconIgnorePlacement: Boolean? = null
        private set
    var iconImageAsExpression: Expression? = null
        private set
    var iconAnchor: IconAnchor? = null
        private set

    override fun filter(filter: Expression) = apply { this.filter = filter }
    override fun iconAllowOverlap(iconAllowOverlap: Boolean) = apply { this.iconAllowOverlap = iconAllowOverlap }
    override fun iconIgnorePlacement(iconIgnorePlacement: Boolean) = apply { this.iconIgnorePlacement = iconIgnorePlacement }
    override fun iconImage(iconImage: Expression) = apply { iconImageAsExpression = iconImage }
    override fun iconAnchor(iconAnchor: IconAnchor) = apply { this.iconAnchor = iconAnchor }

    /**
     * Unset properties give null here, while the SDK's style reports the spec defaults: false for
     * icon-allow-overlap and icon-ignore-placement, and "center" for icon-anchor.
     */
    override fun property(name: String): Any? = when (name) {
        "icon-image" -> iconImageAsExpression
        "icon-anchor" -> iconAnchor?.value
        "icon-allow-overlap" -> iconAllowOverlap
        "icon-ignore-placement" -> iconIgnorePlacement
        else -> super.property(name)
    }
}

fun symbolLayer(layerId: String, sourceId: String, block: SymbolLayerDsl.() -> Unit): SymbolLayer =
    SymbolLayer(layerId, sourceId).apply(block)

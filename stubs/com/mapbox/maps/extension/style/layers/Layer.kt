// Stand-in for the style layers of the Mapbox Maps SDK (a renderer that can't be had here).
// A layer keeps its id, source and the properties set on it.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer(val layerId: String, val sourceId: String?) {
    var filter: Expression? = null
        protected set
    var visibility: Visibility = Visibility.VISIBLE

    /** The value of a property as the style reports it (see Style.getStyleLayerProperty). */
    open fun property(name: String): Any? = when (name) {
        "filter" -> filter
        "visibility" -> visibility.value
        else -> null
    }
}

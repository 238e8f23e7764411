// Stand-in for PropertyValue of the Mapbox Maps SDK (a renderer that can't be had here).
package com.mapbox.maps.extension.style.layers.properties

class PropertyValue<T>(val propertyName: String, val value: T)

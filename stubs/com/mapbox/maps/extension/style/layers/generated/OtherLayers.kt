// Stand-in for the circle and location-indicator layers of the Mapbox Maps SDK (a renderer that
// can't be had here); the app only names their ids.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer

class CircleLayer(layerId: String, sourceId: String) : Layer(layerId, sourceId)

class LocationIndicatorLayer(layerId: String) : Layer(layerId, null)

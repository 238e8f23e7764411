// Stand-in for the map event data of the Mapbox Maps SDK (a renderer that can't be had here).
package com.mapbox.maps.extension.observable.eventdata

import com.mapbox.maps.extension.observable.model.MapLoadErrorType

class MapLoadedEventData(val begin: Long, val end: Long?)

class MapLoadingErrorEventData(val begin: Long, val end: Long?, val type: MapLoadErrorType, val message: String)

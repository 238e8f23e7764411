// Stand-in for MapLoadErrorType of the Mapbox Maps SDK (a renderer that can't be had here).
package com.mapbox.maps.extension.observable.model

enum class MapLoadErrorType { STYLE, SPRITE, SOURCE, TILE, GLYPHS }

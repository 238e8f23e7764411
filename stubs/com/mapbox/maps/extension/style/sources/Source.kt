@file:JvmName("SourceUtils")
// Stand-in for the style sources of the Mapbox Maps SDK (a renderer that can't be had here).
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

abstract class Source(val sourceId: String)

fun Style.getSource(sourceId: String): Source? = styleSources[sourceId]

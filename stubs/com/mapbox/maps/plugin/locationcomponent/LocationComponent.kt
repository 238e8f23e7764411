// Stand-in for the location component (the location puck) of the Mapbox Maps SDK (a renderer that
// can't be had here): the puck is only a set of flags.
package com.mapbox.maps.plugin.locationcomponent

import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings

class LocationComponentPlugin {
    private val settings = LocationComponentSettings()

    val enabled: Boolean get() = settings.enabled
    val pulsingEnabled: Boolean get() = settings.pulsingEnabled
    val puckBearingEnabled: Boolean get() = settings.puckBearingEnabled

    fun updateSettings(block: LocationComponentSettings.() -> Unit) {
        settings.block()
    }
}

val MapView.location: LocationComponentPlugin
    get() = locationPlugin

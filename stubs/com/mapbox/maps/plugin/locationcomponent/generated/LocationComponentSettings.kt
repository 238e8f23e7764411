// Stand-in for the location component settings of the Mapbox Maps SDK (a renderer that can't be
// had here).
package com.mapbox.maps.plugin.locationcomponent.generated

class LocationComponentSettings {
    var enabled: Boolean = false
    var pulsingEnabled: Boolean = false
    var puckBearingEnabled: Boolean = false
}

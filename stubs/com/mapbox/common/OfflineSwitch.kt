// Stand-in for com.mapbox.common.OfflineSwitch of the Mapbox SDK (a renderer that can't be had
// here): it only keeps the flag, since nothing here uses the network.
package com.mapbox.common

class OfflineSwitch private constructor() {
    var isMapboxStackConnected: Boolean = true

    companion object {
        private val instance = OfflineSwitch()

        @JvmStatic
        fun getInstance(): OfflineSwitch = instance
    }
}

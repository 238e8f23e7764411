// Stand-in for the hash-combining helpers that the shrinker of the app's build placed under the
// Mapbox Maps package (com.mapbox.maps.a_2 and HashCombiner): (seed + hash of value) * factor,
// the step of a Kotlin data class hashCode.
package com.mapbox.maps

object a_2 {
    @JvmStatic
    fun a(value: Int, seed: Int, factor: Int): Int = (Integer.hashCode(value) + seed) * factor
}

object HashCombiner {
    @JvmStatic
    fun combine(value: Int, seed: Int, factor: Int): Int = (Integer.hashCode(value) + seed) * factor
}

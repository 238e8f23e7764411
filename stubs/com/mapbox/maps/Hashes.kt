// Stand-in for the hash-combining helpers that the shrinker of the app's build placed under the
// Mapbox Maps package (HashCombiner; a_2 is its twin): (seed + hash of value) * factor,
// the step of a Kotlin data class hashCode.
package com.mapbox.maps

object HashCombiner {
    @JvmStatic
    fun combine(value: Int, seed: Int, factor: Int): Int = (Integer.hashCode(value) + seed) * factor
}

// Stand-in for com.mapbox.common.TileStore of the Mapbox SDK (a renderer that can't be had here):
// it keeps the tile regions by id and the ambient cache as a plain set; no tile is fetched.
package com.mapbox.common

data class TileRegion(val id: String)

class TileStore private constructor() {
    private val regions = LinkedHashMap<String, TileRegion>()
    private val ambientCache = HashSet<String>()

    @Synchronized
    fun loadTileRegion(id: String): TileRegion {
        ambientCache.add(id)
        return regions.getOrPut(id) { TileRegion(id) }
    }

    @Synchronized
    fun removeTileRegion(id: String) {
        regions.remove(id)
    }

    @Synchronized
    fun getAllTileRegions(): List<TileRegion> = regions.values.toList()

    @Synchronized
    fun clearAmbientCache() {
        ambientCache.clear()
    }

    companion object {
        private val instance = TileStore()

        @JvmStatic
        fun create(): TileStore = instance
    }
}

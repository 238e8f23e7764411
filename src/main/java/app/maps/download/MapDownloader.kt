package app.maps.download

import android.content.Context
import com.mapbox.common.TileStore

/**
 * Keeps one offline tile region per village in the Mapbox tile store.
 */
class MapDownloader(private val context: Context) {
    private val tileStore = TileStore.create()

    fun downloadTiles(villageId: Long) {
        tileStore.loadTileRegion(villageId.toString())
    }

    /** Drops the ambient tiles cached while the village's region was loaded; the region stays. */
    fun clearCache(villageId: Long) {
        tileStore.clearAmbientCache()
    }

    fun deleteAll() {
        tileStore.getAllTileRegions().forEach { tileStore.removeTileRegion(it.id) }
    }
}

package app.maps.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Downloads a village for offline use (its photos and map tiles) and removes the downloaded maps.
 */
interface VillageDownloader : CoroutineScope {
    suspend fun downloadAsync(villageId: Long)

    /** Starts [downloadAsync] in the downloader's own scope and returns at once. */
    fun download(villageId: Long): Job = launch { downloadAsync(villageId) }

    fun deleteAll()
}

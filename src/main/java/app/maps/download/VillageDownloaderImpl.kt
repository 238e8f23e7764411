/*
 * Runs a village's offline download as one fixed sequence: mark the village, fetch village and
 * house data, preload each remote water-source photo into Glide's cache while reporting counts,
 * fetch map tiles, then mark the village downloaded. A counter of running downloads, changed
 * through its setter, drives a busy flag exposed as a StateFlow. Coroutines launched in this scope
 * run on Dispatchers.Default under a SupervisorJob, with uncaught exceptions logged.
 */
package app.maps.download

import android.content.Context
import android.net.Uri
import app.repo.house.HouseRepo
import app.repo.pixel.PixelRepository
import app.repo.village.VillageRepo
import app.campaign.WaterSourceRepository
import app.user.UserStore
import com.bumptech.glide.Glide
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

class VillageDownloaderImpl(
    private val context: Context,
    private val prefs: UserStore,
    private val villageRepo: VillageRepo,
    private val houseRepo: HouseRepo,
    private val waterSourceRepo: WaterSourceRepository,
    private val pixelRepo: PixelRepository,
    private val mapDownloader: MapDownloader,
) : VillageDownloader {

    private val exceptionHandler =
        CoroutineExceptionHandler { _, exception -> Timber.e(exception) }
    override val coroutineContext = (Dispatchers.Default + SupervisorJob()) + exceptionHandler
    /**
     * Counts downloadAsync calls in progress, and every assignment recomputes the busy flag; two
     * overlapping downloads give 2, so busy stays true until both finish.
     */
    private var activeJobs = 0
        set(value) {
            field = value
            updateBusyState()
        }
    private val busyState = MutableStateFlow(false)
    val isBusy: StateFlow<Boolean> = busyState.asStateFlow()

    private fun updateBusyState() {
        busyState.update { activeJobs != 0 }
    }

    // Loads the image over https into Glide's cache, blocking until it is done
    private suspend fun preloadImage(context: Context, uri: Uri): Uri? = suspendCoroutine { continuation ->
        try {
            // The https URI, not the original, is what gets stored as the source's photo.
            val safeUri = uri.buildUpon().scheme("https").build()

            val futureTarget = Glide.with(context)
                .asFile()
                .load(safeUri)
                .submit()

            try {
                // get blocks the calling thread until Glide finishes, and the finally clears the
                // target whether or not loading succeeded.
                futureTarget.get()
            } finally {
                Glide.with(context).clear(futureTarget)
            }
            continuation.resume(safeUri)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    private suspend fun downloadPhotosAsync(
        context: Context,
        villageId: Long,
        block: suspend (Int, Int, Int) -> Unit,
    ) {
        // get only non-local photos
        val sources = waterSourceRepo.getByVillage(villageId)
            .filter { it.localPhoto == null && it.photoUrl != null }
        var completed = 0
        var failed = 0

        sources.forEach { source ->
            try {
                preloadImage(context, source.photoUrl!!)?.let { uri ->
                    waterSourceRepo.updatePhoto(source.id, uri)
                }
                // A failed preload jumps to the catch, so it skips this pause and is counted as
                // failed.
                delay(2000)
                completed++
            } catch (e: Exception) {
                failed++
            }
            // Runs after every source; with three sources where the second fails, it receives
            // (1,0,3), (1,1,3), (2,1,3).
            block(completed, failed, sources.size)
        }
    }

    override suspend fun downloadAsync(villageId: Long) {
        // Incremented before any work and decremented in finally, so the busy flag clears even
        // when a step throws.
        activeJobs++
        try {
            villageRepo.markVillageForDownloadAsync(villageId)

            villageRepo.downloadVillageAsync(villageId)
            houseRepo.downloadAsync(villageId)

            // mark the village as downloading its images
            villageRepo.markVillageForDownloadImagesAsync(villageId)

            // download the photos for this village
            downloadPhotosAsync(context, villageId) { completed, failed, total ->
                villageRepo.updateImageCounts(villageId, completed, failed, total)
            }
            // download the map tiles
            mapDownloader.downloadTiles(villageId)
            // The map downloader's cache for this village is cleared only after its tiles are
            // fetched.
            mapDownloader.clearCache(villageId)
            villageRepo.markVillageDownloadedAsync(villageId)
        } finally {
            activeJobs--
        }
    }

    override fun deleteAll() {
        mapDownloader.deleteAll()
    }

}

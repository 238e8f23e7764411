/*
 * Runs a one-shot data sync as an Android foreground service. Each start intent either launches a
 * sync on a private single-thread coroutine scope or stops the service, optionally wiping the
 * database and user store first. A sync calls its steps in a fixed order: campaign sync, local
 * photo write-back, data upload, water-source and village cleanup, house and task sync, then map
 * download. Only after all of them does it clear the request flag, stamp the last update time and
 * stop. The upload step turns stored WorkEntity rows and unuploaded pixels into one SyncData
 * payload and deletes those rows only after the server accepts it, while the Launcher companion
 * builds the start and stop intents that network failures also reuse.
 */
package com.brirador.app.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.campaign2.CampaignRepo
import app.repo.chunk.ChunkRepo
import com.bumptech.glide.Glide
import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.brirador.app.data.persistance.db.table.work.WorkEntity
import com.brirador.app.data.persistance.db.table.work.WorkEntity.ActionType
import com.brirador.app.network.exceptions.NoConnectivityException
import app.maps.download.VillageDownloader
import com.mapbox.turf.TurfMeasurement
import app.repo.pixel.Pixel
import app.repo.pixel.PixelRepository
import app.repo.house.HouseRepo
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import app.user.UserStore
import report.IssueReport
import report.SampleReport
import report.ScanReport
import report.SourceReport
import report.SprayReport
import report.SyncData
import app.support.UriResolver
import app.sync.InjectableService
import app.task.TaskRepo
import timber.log.Timber
import app.upload.ActivityUploadApi
import app.repo.village.VillageDao
import app.repo.village.Village
import app.campaign.WaterSourceRepository
import work.repository.WorkRepository
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.UUID
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SyncService : InjectableService() {

    @Inject
    lateinit var workRepo: WorkRepository

    @Inject
    lateinit var pixelRepo: PixelRepository

    @Inject
    lateinit var taskRepo: TaskRepo

    @Inject
    lateinit var uploadApi: ActivityUploadApi

    @Inject
    lateinit var villageRepo: VillageDao


    @Inject
    lateinit var houseRepo: HouseRepo

    @Inject
    lateinit var campaignRepo: CampaignRepo

    @Inject
    lateinit var prefs: UserStore

    @Inject
    lateinit var villageDownloader: VillageDownloader

    @Inject
    lateinit var waterSourceRepo: WaterSourceRepository

    @Inject
    lateinit var mapRepo: ChunkRepo

    @Inject
    lateinit var photoDownloader: UriResolver

    @Inject
    lateinit var database: BriraDorDatabase

    /**
     * Set from the SHOULD_REMOVE_MAPS extra right before downloadMaps, which reads it to decide
     * whether to delete every map first; it stays false until a sync reaches that step.
     */
    private var shouldRemoveMaps = false

    // Network failures end the sync quietly; anything else is rethrown.
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Timber.e(throwable)
        if (
            throwable is NoConnectivityException ||
            throwable is IOException ||
            throwable is SSLHandshakeException ||
            throwable is SocketTimeoutException
        ) {
            // The flag set when the sync started is cleared here, and the stop goes through a
            // Launcher intent so it takes the same onStartCommand stop path, with startForeground
            // first, as a requested stop.
            prefs.setRequestFlag(false)
            Launcher.stopService(this@SyncService, false)
        } else {
            throw throwable
        }
    }
    /**
     * A SupervisorJob keeps one failed launch from cancelling the scope, so later start intents
     * can still launch work; onDestroy completes it.
     */
    private val job = SupervisorJob()

    /**
     * One thread runs every launched block; it is closed only after the job has completed in
     * onDestroy.
     */
    private val dispatcher = Executors.newSingleThreadExecutor()
        .asCoroutineDispatcher()

    private val scope = CoroutineScope(
        dispatcher + job + exceptionHandler
    )

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        val notification = NotificationCompat.Builder(this, "CHANNEL_SYNC_DATA_ID")
            .setContentTitle(getString(R.string.sync_notification_title))
            .setContentText(getString(R.string.sync_notification_message))
            .setSmallIcon(R.drawable.ic_sync)
            .build()
        // Called for every intent, stop intents included, because both Launcher methods use
        // startForegroundService, and a service started that way must enter the foreground.
        startForeground(3, notification)

        // A null intent launches nothing and does not stop the service; the method still returns
        // START_NOT_STICKY.
        if (intent != null) {
            if (intent.getBooleanExtra("STOP_SERVICE_INTENT", false)) {
                if (intent.getBooleanExtra("SHOULD_CLEAR_DB", false)) {
                    // The wipe runs on the sync scope, so it may still be running after stopSelf;
                    // onDestroy completes the job, which waits for this child before the thread is
                    // closed.
                    scope.launch {
                        database.clearAllTables()
                        prefs.clear()
                    }
                }
                stopForeground(true)
                stopSelf()
            } else {
                // Set before launching so the flag reads true for the whole sync; only the final
                // block or the exception handler set it back to false.
                prefs.setRequestFlag(true)
                val removeMaps = intent.getBooleanExtra("SHOULD_REMOVE_MAPS", false)
                // Each step starts only after the previous one returns; an exception in any step
                // skips the rest, including the final block, and the handler decides whether the
                // service stops.
                scope.launch {
                    Timber.i("Campaign sync")
                    campaignRepo.syncAsync()
                    Timber.i("Upload photo")
                    uploadPhotos()
                    Timber.i("Upload data")
                    uploadData()
                    Timber.i("Download water sources")
                    downloadWaterSources()
                    Timber.i("Download photos")
                    downloadPhotos()
                    Timber.i("Remove deleted water sources")
                    removeDeletedWaterSources()
                    Timber.i("Update chunks")
                    updateChunks()
                    Timber.i("House sync")
                    houseRepo.sync()
                    Timber.i("Task sync")
                    taskRepo.getSummary()
                    Timber.i("Download maps")
                    shouldRemoveMaps = removeMaps
                    downloadMaps()
                    // Flag, timestamp and stop run on the main thread and only after every step
                    // returned, so a failed sync never updates the last update time.
                    withContext(Dispatchers.Main) {
                        prefs.setRequestFlag(false)
                        prefs.setLastUpdate(LocalDateTime.now())
                        stopForeground(true)
                        stopSelf()
                    }
                }
            }
        }

        // With START_NOT_STICKY the system does not recreate the service with a null intent after
        // killing it.
        return START_NOT_STICKY
    }

    /**
     * Active sources that hold a local photo but no remote URL are written back through insertAll;
     * when there are none, an empty array is passed.
     */
    private suspend fun uploadPhotos(){
        val photos = waterSourceRepo.getAllActive().filter { it.photoUrl == null && it.localPhoto != null }
        waterSourceRepo.insertAll(photos.toTypedArray())
    }

    private suspend fun downloadPhotos() {
        // Probes the URL by fetching it as a file through Glide after forcing the https scheme,
        // blocking the sync thread on future.get(); it resumes with the https URI on success and
        // with null on any exception, so an unreachable photo is skipped instead of failing the
        // sync.
        suspend fun uriExists(uri: Uri): Uri? =
            suspendCoroutine { cont ->
                try {
                    val secureUri = uri.buildUpon().scheme("https").build()
                    val future = Glide.with(this@SyncService)
                        .asFile()
                        .load(secureUri)
                        .submit()
                    try {
                        future.get() // throws if not exists
                    } finally {
                        // Clearing the request in finally releases it whether the fetch succeeded
                        // or threw.
                        Glide.with(this@SyncService).clear(future)
                    }
                    cont.resume(secureUri)
                } catch (e: Exception) {
                    cont.resume(null)
                }
            }

        val sources = waterSourceRepo.getAllActive()

        // Only sources with a remote URL and no local photo are probed; one whose probe fails
        // keeps a null localPhoto and is probed again on the next sync.
        sources.filter { it.localPhoto == null && it.photoUrl != null }
            .forEach {
                    val uri = uriExists(it.photoUrl!!)
                    if(uri != null){
                        waterSourceRepo.updatePhoto(it.id, uri)
                    }
            }
    }

    private suspend fun downloadWaterSources() {
        // deleteByTask is called with the villageId of every stored village; with no villages
        // nothing is deleted.
        val villages: List<Village> = villageRepo.getAllVillages()
        villages.forEach { village ->
            waterSourceRepo.deleteByTask(village.villageId)
        }

    }

    private suspend fun removeDeletedWaterSources() {
        // Each id returned by the campaign repository is deleted one at a time; an empty list
        // deletes nothing.
        campaignRepo.getDeletedWaterSourcesAsync().forEach { id ->
            waterSourceRepo.deleteById(id)
        }
    }

    private suspend fun updateChunks() {
        // resetDownloadState is called for every stored village before downloadMaps, which later
        // picks only villages whose state is DOWNLOADED.
        val villages = villageRepo.getAllVillages()
        villages.forEach { village ->
            villageRepo.resetDownloadState(village.villageId)
        }
    }

    private suspend fun uploadData() {
        // The campaign is fetched first because its id is sent with the upload; a failure here
        // ends the step before any data is read.
        val campaign = campaignRepo.getCampaignAsync()

        val pixels = pixelRepo.getUnuploadedPixels()
        // Ids are captured now so that only these rows are deleted after the upload; rows stored
        // while the request is in flight stay for the next sync.
        val workEntities: List<WorkEntity> = workRepo.getAllWork()
        val workEntitiesIds = workEntities.map { it.id }.toTypedArray()

        val scanReports = if (pixels.isNotEmpty()) {
            buildScanReports(pixels)
        } else {
            emptyList()
        }

        val syncData = getSyncData(workEntities, scanReports)

        // Distinct ids of the water sources sent in this payload, marked uploaded after success;
        // null when there are no source reports.
        val sourceIDs = syncData.sourceReports?.map { it.id }?.distinct()

        if (syncData.canUpload()) {
            // With no token nothing is sent, deleted or marked, so the same work is read again on
            // the next sync.
            prefs.getToken()?.let { token ->
                val request = uploadApi.uploadActivity(syncData, campaign.id, token)
                if (!request.isSuccessful()) {
                    // This IOException reaches the exception handler as a network failure, which
                    // stops the service while the unsent rows remain stored.
                    throw IOException("Upload data failed")
                }

                // Local state changes only after a successful response: rows are deleted, sources
                // marked, and each pixel passed to updateChunk with its task id.
                workRepo.deleteByIds(workEntitiesIds)
                sourceIDs?.forEach { id -> waterSourceRepo.markUploaded(id) }

                pixels.forEach { pixel ->
                    pixelRepo.updateChunk(pixel.pixelId, pixel.taskId)
                }
            }
        }

        // Runs whether or not an upload happened: each source returned by getPendingUpload is
        // passed to update.
        waterSourceRepo.getPendingUpload().forEach { source ->
            waterSourceRepo.update(source)
        }

    }

    /**
     * Pixels are grouped by task and then by chunk, giving one report per task and chunk pair, and
     * the village id comes from the task's first pixel and must not be null. For example, task 7
     * with chunk A scanned at 10:00 and 10:05 and chunk B at 10:02 yields two reports: A with
     * first 10:00 and last 10:05, and B with 10:02 for both. Times become epoch milliseconds in
     * the device's zone.
     */
    private fun buildScanReports(pixels: List<Pixel>): List<ScanReport> {
        val reports = mutableListOf<ScanReport>()
        pixels.groupBy { it.taskId }.forEach { (taskId, taskPixels) ->
            val villageId = taskPixels.first().villageId
            taskPixels.groupBy { it.chunkId }.forEach { (_, chunkPixels) ->
                val lastScanned = chunkPixels.maxOf { it.reportedOn }
                val firstScanned = chunkPixels.minOf { it.reportedOn }
                val pixelMgrsList = chunkPixels.map { pixel -> pixel.mgrs }
                reports.add(
                    ScanReport(
                        lastScanned.atZone(ZoneId.systemDefault())
                            .toInstant().toEpochMilli(),
                        taskId,
                        pixelMgrsList,
                        villageId!!,
                        firstScanned.atZone(ZoneId.systemDefault())
                            .toInstant().toEpochMilli()
                    )
                )
            }
        }
        return reports
    }

    // Registers the villages of assigned tasks that are not downloaded yet and downloads them.
    private suspend fun downloadMaps() {
        // villageDownloader.deleteAll runs before the comparison below, so the downloaded set is
        // read afterwards.
        if (shouldRemoveMaps) {
            villageDownloader.deleteAll()
        }
        // Only villages already marked DOWNLOADED count as present, so a task whose village is
        // stored in another state is passed to createVillage and downloaded again.
        val villageIds = villageRepo.getAllVillages().filter { it.downloadState == download.DownloadState.DOWNLOADED }.map { it.villageId }.toSet()
        val taskIds = taskRepo.getTaskIds().toSet()
        // Task ids are compared with downloaded village ids. For example, villages {1, 2} and tasks
        // {2, 3} give a new village 3, which is created and then downloaded.
        val newVillageIds = (taskIds - villageIds).map { id ->
            villageRepo.createVillage(id)
            id
        }
        // Downloads start only after every new village has been created, and they run one village
        // at a time.
        newVillageIds.forEach { id ->
            villageDownloader.download(id)
        }
    }

    /**
     * Builds a REPORT work entry with a fresh random id and the current time from the stored
     * fields of each action's water source. Actions whose source id is in ids are skipped, as are
     * sources not found locally. Two actions on the same source give two entries, and a source
     * without a task id throws.
     */
    private suspend fun generateCreationWorkEntities(activities: List<WorkEntity>, ids: Set<String>): List<WorkEntity> {
        return activities.filter { !ids.contains(it.waterSourceId) }
            .mapNotNull { waterSourceRepo.findById(it.waterSourceId) }
            .map { source ->
                WorkEntity(
                    UUID.randomUUID().toString(),
                    source.id,
                    source.center.latitude,
                    source.center.longitude,
                    ActionType.REPORT.value,
                    LocalDateTime.now(),
                    source.type?.toWaterSourceTypeDb(),
                    source.isShaded,
                    source.isTemporary,
                    source.size?.toSize(),
                    source.hasWater,
                    source.isPolluted,
                    source.isVegetation,
                    source.depth,
                    listOf(),
                    source.localPhoto,
                    source.photoUrl,
                    source.chunkId,
                    null,
                    null,
                    source.villageId,
                    null,
                    null,
                    source.taskId!!,

                    )

            }
    }

    /**
     * Returns the REPORT entries to upload. These are stored reports whose source is not among the
     * remote ids of the villages touched by sample, spray or issue actions, plus new reports for
     * actions on sources with neither a stored report nor a remote id. For example, reports on S1
     * and S2 and a spray on S3 in village 5, whose remote ids are {S2}, give S1 plus a new report
     * for S3.
     */
    private suspend fun adjustReportedWaterSourceList(samples: List<WorkEntity>?, sprays: List<WorkEntity>?, issues: List<WorkEntity>?, reportedMap: Map<Int, List<WorkEntity>>): List<WorkEntity> {
        val actionTypeReportValue = ActionType.REPORT.value
        val reports = reportedMap[actionTypeReportValue] ?: listOf()

        val allActions = mutableListOf<WorkEntity>().apply {
            samples?.let(::addAll)
            sprays?.let(::addAll)
            issues?.let(::addAll)
        }
        val actionsNotReported = allActions.filterNot { action -> reports.any { report -> report.waterSourceId == action.waterSourceId } }

        val actionsWithSourcesInReportedList = allActions - reports.toSet()

        val tasksIds = actionsWithSourcesInReportedList.mapNotNull { it.villageId }.distinct()

        // Remote ids are gathered only for the villages of actions, so with no actions this set is
        // empty and every stored report is kept.
        val remoteWaterSourceIds = mutableListOf<String>().apply {
            tasksIds.forEach { id ->
                addAll(getRemoteWaterSources(villageId = id))
            }
        }.toSet()

        val creationWorkEntities = generateCreationWorkEntities(actionsNotReported, remoteWaterSourceIds)

        val unchangedSourceList = reports.filterNot { report -> remoteWaterSourceIds.any { it == report.waterSourceId } }.toMutableList()
        unchangedSourceList.addAll(creationWorkEntities)

        return unchangedSourceList

    }


    private suspend fun getRemoteWaterSources(villageId: Long): List<String> {
        // A null result from the repository is treated as no remote sources.
        return waterSourceRepo.getIdsForTask(villageId) ?: listOf()
    }

    /**
     * Splits the work rows by action code and maps each group to its report type; a group with no
     * rows gives a null list in SyncData, while sourceReports is always a list.
     */
    private suspend fun getSyncData(allWork: List<WorkEntity>, scanReports: List<ScanReport>): SyncData {

        val groupedWork = allWork.groupBy { work -> work.action }

        // Sample rows with an empty samples list are neither sent as samples nor considered when
        // adjusting the reports.
        val samplesFilter = groupedWork[ActionType.SAMPLE.value]?.filter { it -> it.samples.isNotEmpty() }
        val spraysFilter = groupedWork[ActionType.SPRAY.value]
        val issuesFilter = groupedWork[ActionType.ISSUE.value]

        val reported = adjustReportedWaterSourceList(samplesFilter, spraysFilter, issuesFilter, groupedWork)

        val waterSources = mapToWaterSource(reported)
        // Every entry of a sample row must hold at least five values; positions 0 to 4 each become
        // their own list, so entries [a0..a4] and [b0..b4] give a first list [a0, b0].
        val samples = samplesFilter?.map { sample ->
            val cordOfAction = sample.cordOfAction?.let { listOf(it.longitude, it.latitude) }
            // Distance between the position stored on the row and the action coordinate, in Turf's
            // default unit of kilometres. It is null when no action coordinate was recorded;
            // otherwise a row without latitude or longitude throws.
            val distanceToWaterSource = cordOfAction?.let {
                TurfMeasurement.distance(
                    Point.fromLngLat(sample.longitude!!, sample.latitude!!),
                    Point.fromLngLat(it[0], it[1]),
                )
            }
            SampleReport(
                sample.waterSourceId,
                sample.createDateTime!!.atZone(ZoneId.systemDefault())
                    .toInstant().toEpochMilli(),
                sample.samples.map { it[0] },
                sample.samples.map { it[1] },
                sample.samples.map { it[2] },
                sample.samples.map { it[3] },
                sample.samples.map { it[4] },
                cordOfAction,
                distanceToWaterSource,
                sample.taskId
            )
        }

        // Same coordinate and distance handling as samples, without sample values.
        val spray = spraysFilter?.map { spray ->
            val cordOfAction = spray.cordOfAction?.let { listOf(it.longitude, it.latitude) }
            val distanceToWaterSource = cordOfAction?.let {
                TurfMeasurement.distance(
                    Point.fromLngLat(spray.longitude!!, spray.latitude!!),
                    Point.fromLngLat(it[0], it[1]),
                )
            }
            SprayReport(
                spray.waterSourceId,
                spray.createDateTime!!.atZone(ZoneId.systemDefault())
                    .toInstant().toEpochMilli(),
                cordOfAction,
                distanceToWaterSource,
                spray.taskId
            )
        }

        val issues = issuesFilter?.map { issue ->
            val cordOfAction = issue.cordOfAction?.let { listOf(it.longitude, it.latitude) }
            val distanceToWaterSource = cordOfAction?.let {
                TurfMeasurement.distance(
                    Point.fromLngLat(issue.longitude!!, issue.latitude!!),
                    Point.fromLngLat(it[0], it[1]),
                )
            }
            // Issue rows must carry an issue value, and its code is what is sent.
            IssueReport(
                issue.waterSourceId,
                issue.createDateTime!!.atZone(ZoneId.systemDefault())
                    .toInstant().toEpochMilli(),
                issue.issue!!.value,
                cordOfAction,
                distanceToWaterSource,
                issue.taskId

            )
        }

        return SyncData(
            assignments = scanReports,
            sourceReports = waterSources,
            samples = samples,
            sprays = spray,
            issues = issues,
        )
    }

    /**
     * Looks up each entry's water source, which must exist locally. The village id falls back to
     * the source's, the photo list holds at most the source's remote URL, and a missing hasWater
     * is sent as true.
     */
    private suspend fun mapToWaterSource(activities: List<WorkEntity>?): List<SourceReport>? {
        return activities?.map { activity ->
            val source = waterSourceRepo.findById(activity.waterSourceId)!!
            SourceReport(
                activity.createDateTime!!.atZone(ZoneId.systemDefault())
                    .toInstant().toEpochMilli(),
                activity.waterSourceId,
                activity.villageId?: source.villageId,
                listOf(activity.longitude!!, activity.latitude!!),
                activity.waterType?.value,
                source.photoUrl?.let { listOf(it.toString()) } ?: listOf(),
                activity.size?.value,
                activity.isShaded,
                activity.hasWater?: true,
                activity.isTemporary,
                activity.isPolluted,
                activity.isVegetation,
                activity.depth,
                activity.taskId

            )
        }
    }

    /**
     * Binding is not offered; only start intents drive the service.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets launched syncs and clears finish, then frees the sync thread.
        job.complete()
        job.invokeOnCompletion { dispatcher.close() }
    }


    companion object Launcher {

        /**
         * Starts the service in the foreground with the map-removal choice as an extra; the sync
         * itself runs in onStartCommand.
         */
        fun startService(context: Context, shouldRemoveMaps: Boolean) {
            Timber.i("startService(): shouldRemoveMaps = $shouldRemoveMaps")
            ContextCompat.startForegroundService(
                context, Intent(context, SyncService::class.java)
                    .putExtra("SHOULD_REMOVE_MAPS", shouldRemoveMaps)
            )
        }

        /**
         * Stopping is also sent as a foreground start intent, so the optional wipe is launched and
         * startForeground is called before the service stops itself.
         */
        fun stopService(context: Context, shouldClearDb: Boolean) {
            Timber.i("stopService(): shouldClearDb = $shouldClearDb")
            ContextCompat.startForegroundService(
                context, Intent(context, SyncService::class.java)
                    .putExtra("SHOULD_CLEAR_DB", shouldClearDb)
                    .putExtra("STOP_SERVICE_INTENT", true)
            )
        }
    }
}

/*
 * Keeps the local village, chunk and water-source tables in step with the server, using VillageApi
 * with the token stored in UserStore. Each state change reads the stored VillageEntity and writes
 * back a copy, either through VillageEntity.copy or the full constructor. Every such call
 * therefore needs the row to exist already, and createVillage inserts it. downloadVillageAsync
 * hands a successful response to saveVillageData, which merges the server's dates with the
 * device's, places each source in a chunk geometrically, and writes chunks, sources and the
 * village row. Reads are exposed as Flows or suspend lists mapped through VillageMapper.
 */
package app.repo.village

import android.net.Uri
import app.chunks.ApprovalStatus
import app.chunks.ChunkEntity
import retrofit2.Response
import app.data.watersource.UploadState
import app.data.watersource.WaterSource
import app.data.watersource.WaterSourceEntity
import app.dates.InstantUtils
import geo.GeoPoint
import al.SourceSize
import al.SourceType
import al.WaterSourceIssue
import app.repo.chunk.ChunkData
import app.repo.chunk.ChunkRepo
import app.repo.chunk.ChunkType
import app.sorting.ByDistanceComparator
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import app.user.UserStore
import app.village.DownloadState
import app.village.VillageEntity
import app.village2.VillageApi
import app.village2.VillageFull
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfMeasurement
import app.work.convert.WorkTypeConverter
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.brirador.app.data.persistance.db.BriraDorDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

/**
 * Implements VillageRepo over the database's village, chunk and water-source DAOs, the village
 * API, the token store and ChunkRepo, keeping no state beyond those references.
 */
class VillageRepoImpl(
    database: BriraDorDatabase,
    private val villageApi: VillageApi,
    private val prefs : UserStore,
    private val chunkRepo: ChunkRepo
) : VillageRepo {

    /**
     * The DAOs are fetched once at construction and shared by every method.
     */
    private val villageDao = database.villageDao()
    private val chunkDao = database.chunkDao()
    private val waterSourceDao = database.waterSourceDao()

    override suspend fun markVillageForDownloadAsync(villageId: Long) {
        val village = villageDao.getVillage(villageId)
        // Sets the downloading-resources state and zeros the numeric copy arguments; the last
        // argument is the same expression used by the pending, downloaded and idle transitions.
        villageDao.updateVillage(VillageEntity.copy(village, DownloadState.DOWNLOADING_RESOURCES, 0, 0, 0, 0, 0, 16383 and 8.inv()))
    }

    override suspend fun markVillagePendingDownloadAsync(villageId: Long) {
        val village = villageDao.getVillage(villageId)
        villageDao.updateVillage(VillageEntity.copy(village, DownloadState.PENDING_DOWNLOAD, 0, 0, 0, 0, 0, 16383 and 8.inv()))
    }

    override fun observeVillages(): Flow<List<Village>> {
        // Each list the DAO emits is re-emitted mapped to Village, so an empty table still yields
        // an empty list.
        return villageDao.observeVillages().transform { list ->
            emit(list.map { VillageMapper.toVillage(it) })
        }
    }

    override suspend fun markVillageDownloadedAsync(villageId: Long) {
        val village = villageDao.getVillage(villageId)
        villageDao.updateVillage(VillageEntity.copy(village, DownloadState.DOWNLOADED, 0, 0, 0, 0, 0, 16383 and 8.inv()))
    }

    override suspend fun markVillageForDownloadImagesAsync(villageId: Long) {
        val village = villageDao.getVillage(villageId)
        // Same zeros as the other transitions, but the last argument clears 8, 32, 64 and 128 from
        // 16383 rather than 8 alone.
        return villageDao.updateVillage(
            VillageEntity.copy(village, DownloadState.DOWNLOADING_IMAGES, 0, 0, 0, 0, 0, 16383 and (8 or 32 or 64 or 128).inv())
        )
    }

    override suspend fun downloadVillageAsync(villageId: Long) {
        // Without a stored token nothing is requested and the village keeps its current state.
        val token = prefs.getToken() ?: return
        // Exceptions from the request are not caught here, so they reach the caller and leave the
        // state unchanged.
        val response = villageApi.getVillageFull(token, villageId)
        if (response.isSuccessful) {
            saveVillageData(response, villageId)
        } else {
            // download failed: put the village back to idle
            val village = villageDao.getVillage(villageId)
            villageDao.updateVillage(VillageEntity.copy(village, DownloadState.IDLE, 0, 0, 0, 0, 0, 16383 and 8.inv()))
        }
    }

    override suspend fun getDownloadedVillagesAsync(): List<Village> {
        // Filters in the DAO by the downloaded state's stored value, so villages still downloading
        // images are excluded.
        return villageDao
            .loadVillagesByLevel(DownloadState.DOWNLOADED.getValue())
            .map { e -> VillageMapper.toVillage(e) }
    }

    /**
     * Refreshes only chunk type and modification time; geometry and water sources come from
     * downloadVillageAsync.
     */
    override suspend fun downloadChunksAsync(id: Long) {
        val token = prefs.getToken() ?: return
        val response = villageApi.getVillageChunks(token, id)
        // An unsuccessful response or an empty body is ignored without any change.
        if (!response.isSuccessful) return
        response.body()?.let {
            val chunks = it.chunks.map { chunk ->
                val state =
                    ChunkType.entries.find { s -> s.value == chunk.state } ?: error("Invalid value: ${chunk.state}")
                // Epoch milliseconds become device-local time, the same zone saveVillageData uses,
                // so saveChunks compares like with like; for example, 0 ms in a UTC+2 zone becomes
                // 1970-01-01T02:00.
                ChunkData(
                    chunk.chunkId, state,
                    LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(chunk.modifiedOn),
                        ZoneId.systemDefault()
                    )
                )
            }
            saveChunks(id, chunks)
        }
    }

    override fun observeVillage(villageId: Long): Flow<Village> {
        // Emits a new Village each time the row changes.
        return villageDao.observeVillage(villageId).map(VillageMapper::toVillage)
    }

    override suspend fun getVillage(villageId: Long): Village {
        // The DAO's suspending read of the row (named deleteVillage there; it only selects) runs on
        // Room's executor: the info dialog calls this on the main thread.
        val e = villageDao.deleteVillage(villageId)
        return VillageMapper.toVillage(e)
    }

    override suspend fun updateImageCounts(
        villageId: Long, downloadedImageCount: Int,
        failedDownloadImageCount: Int, totalImageCount: Int
    ) {
        // Passes the three image counts where the other transitions pass zeros and keeps the wider
        // mask of markVillageForDownloadImagesAsync.
        val entity = villageDao.getVillage(villageId)
        return villageDao.updateVillage(
            VillageEntity.copy(
                entity, DownloadState.DOWNLOADING_IMAGES, 0, downloadedImageCount,
                failedDownloadImageCount, totalImageCount, 0, 16383 and (8 or 32 or 64 or 128).inv()
            )
        )
    }

    suspend fun getWaterSourceIdMap(): Map<String, WaterSourceEntity> {
        // Keys every stored water source by sourceId; if two rows shared an id, the later one in
        // the list would win.
        return waterSourceDao.getAll().associateBy { it.sourceId }
    }

    /**
     * Re-saves through ChunkRepo only chunks whose server time is strictly later than the stored
     * one; equal times are left alone.
     */
    suspend fun saveChunks(villageId: Long, chunks: List<ChunkData>) {
        chunks.forEach { chunk ->
            val chunkEntity = chunkDao.getChunkByVillageAndId(villageId, chunk.chunkId)!!
            if (chunkEntity.lastUpdated.isBefore(chunk.modifiedOn)) {
                // chunk is updated on server
                chunkRepo.saveChunk(
                    villageId, chunk.chunkId, chunk.chunkType,
                    chunk.modifiedOn
                )
            }
        }
    }

    /**
     * Expects a successful response with a non-null body; the chunk list is read with !! and
     * throws if the body is missing.
     */
    suspend fun saveVillageData(response: Response<VillageFull>, villageId: Long) {
        val village = villageDao.getVillage(villageId)
        val localWaterSources = getWaterSourceIdMap()
        val zone = ZoneId.systemDefault()
        var chunks = response.body()!!.chunks.map { data ->
            val coords = data.coordinates?.get(0)
            val modifiedOn =
                LocalDateTime.ofInstant(Instant.ofEpochMilli(data.modifiedOn), zone)
            // Each known status string maps to one ApprovalStatus. Any other string throws before
            // anything is written, since all writes come at the end.
            val status = when (data.status) {
                "not_approved" -> ApprovalStatus.NOT_APPROVED
                "inaccessible" -> ApprovalStatus.INACCESSIBLE
                "approved" -> ApprovalStatus.APPROVED
                else -> error("Invalid state ${data.status} for chunk ${data.id}")
            }
            ChunkEntity(
                data.id,
                villageId,
                modifiedOn,
                data.type == "core",
                coords?.get(1)?.get(0) ?: 0.0,
                coords?.get(2)?.get(0) ?: 0.0,
                coords?.get(1)?.get(1) ?: 0.0,
                coords?.get(2)?.get(1) ?: 0.0,
                coords?.get(0)?.get(0) ?: 0.0,
                coords?.get(3)?.get(0) ?: 0.0,
                coords?.get(0)?.get(1) ?: 0.0,
                coords?.get(3)?.get(1) ?: 0.0,
                status
            )
        }
        // A missing sources list produces an empty list, so the village is still saved with its
        // chunks.
        var sources =
            response.body()?.sources?.map { source ->
                val center = source.center[0].toDouble() to source.center[1].toDouble()
                val createdOn =
                    LocalDateTime.ofInstant(Instant.ofEpochMilli(source.createdOn), zone)
                val modifiedOn =
                    LocalDateTime.ofInstant(Instant.ofEpochMilli(source.modifiedOn), zone)
                val image = source.images?.firstOrNull()
                // A stored row with the same id supplies dates recorded on the device.
                val localSource = localWaterSources[source.id]

                // Optional server timestamps convert in the same zone; a null stays null.
                var lastSprayedOn: LocalDateTime? =
                    source.lastSprayedOn?.toLong()?.let {
                        LocalDateTime.ofInstant(Instant.ofEpochMilli(it), zone)
                    }
                var lastSampledOn: LocalDateTime? =
                    source.lastSampledOn?.toLong()?.let {
                        LocalDateTime.ofInstant(Instant.ofEpochMilli(it), zone)
                    }
                var lastIssuedOn: LocalDateTime? =
                    source.lastIssuedOn?.toLong()?.let {
                        LocalDateTime.ofInstant(Instant.ofEpochMilli(it), zone)
                    }

                // source has local changes
                if (localSource != null) {
                    // Each local date that exists is combined with the server's through
                    // InstantUtils.pick; a local null leaves the server value as it is.
                    localSource.lastSampledOn?.let { lastSampled ->
                        lastSampledOn = InstantUtils.pick(lastSampled, lastSampledOn)
                    }

                    localSource.lastSprayedOn?.let { last ->
                        lastSprayedOn = InstantUtils.pick(last, lastSprayedOn)
                    }
                    localSource.lastIssue?.let { last ->
                        lastIssuedOn = InstantUtils.pick(last, lastIssuedOn)
                    }
                }
                // With a spray date, the treated date is pick of spray and sample; without one, it
                // is the sample date, which may itself be null.
                var lastTreatedOn = when {
                    lastSprayedOn != null -> InstantUtils.pick(lastSprayedOn, lastSampledOn)
                    else -> lastSampledOn
                }
                // the issue is kept only when it is not older than the last spray and the last sample
                var localIssue: WaterSourceIssue? =
                    if (source.lastIssue != null) {
                        // An issue with no issue date is dropped. If the issue was at 10:00 and
                        // the spray at 09:00, with no sample, the issue is kept; a spray at 11:00
                        // drops it. Equal times count as current.
                        val isIssueCurrent = if (lastIssuedOn != null) {
                            val isIssueAfterSpray = lastSprayedOn == null ||
                                lastIssuedOn.isAfter(lastSprayedOn) || lastIssuedOn.isEqual(lastSprayedOn)
                            val isIssueAfterSample = lastSampledOn == null ||
                                lastIssuedOn.isAfter(lastSampledOn) || lastIssuedOn.isEqual(lastSampledOn)
                            isIssueAfterSpray && isIssueAfterSample
                        } else false

                        if (isIssueCurrent) {
                            // The kept issue comes from the server's lastIssue value, not from the
                            // local row.
                            WaterSourceIssue.fromValue(source.lastIssue)
                        } else {
                            null
                        }
                    } else null

                val point =
                    Point.fromLngLat(center.first, center.second)
                // chunk containing the source, else the nearest one
                val chunkId = chunks.map {
                    val points = listOf(
                        Point.fromLngLat(it.topLeftLongitude, it.topLeftLatitude),
                        Point.fromLngLat(it.topRightLongitude, it.topRightLatitude),
                        Point.fromLngLat(it.bottomRightLongitude, it.bottomRightLatitude),
                        Point.fromLngLat(it.bottomLeftLongitude, it.bottomLeftLatitude),
                        Point.fromLngLat(it.topLeftLongitude, it.topLeftLatitude)
                    )
                    val poly = Polygon.fromLngLats(listOf(points))
                    val center = TurfMeasurement.center(Feature.fromGeometry(poly))
                        .geometry() as Point
                    val distance = TurfMeasurement.distance(
                        point, center, "kilometers"
                    )
                    it.id to Triple(center, poly, distance)
                }.toSortedSet(ByDistanceComparator())
                    .run { firstOrNull { TurfJoins.inside(point, it.second.second) } ?: this.first() }.first
                // The optional GeoJSON feature must have Polygon geometry, or the cast throws.
                // Only its outer ring is kept, converted to GeoPoint(latitude, longitude).
                val coordinates = source.feature?.let { feature ->
                    val polygon =
                        Feature.fromJson(feature).geometry() as Polygon
                    polygon.coordinates()[0].map { point ->
                        GeoPoint(
                            point.latitude(),
                            point.longitude()
                        )
                    }
                }
                // Only the first image URL is kept.
                val photoUrl = image?.let { Uri.parse(it) }
                // Every rebuilt source is marked Uploaded and IDLE, and takes the server's created
                // and modified times.
                WaterSourceEntity(
                    source.id,
                    villageId,
                    chunkId,
                    GeoPoint(
                        center.second,
                        center.first
                    ),
                    coordinates,
                    lastSprayedOn,
                    lastSampledOn,
                    lastTreatedOn,
                    photoUrl, null,
                    type = SourceType.fromValue(source.type),
                    size = if (source.size != null) SourceSize.fromValue(source.size) else null,
                    isShaded = source.isShaded,
                    isTemporary = source.temporary,
                    hasWater = source.hasWater,
                    isPolluted = source.isPolluted,
                    isVegetation = source.isVegetation,
                    depth = source.depth,
                    issue = localIssue,
                    uploaded = UploadState.Uploaded,
                    downloadState = DownloadState.IDLE,
                    lastIssue = lastIssuedOn,
                    source = WorkTypeConverter().toWaterSource(source.sourceBy),
                    taskId = source.assignmentId,
                    createdOn = createdOn,
                    modifiedOn = modifiedOn
                )
            } ?: emptyList()
        // Writes start only after every chunk and source has mapped, so a mapping error leaves the
        // tables as they were.
        chunkDao.insertChunks(chunks.toTypedArray())
        // New sources are inserted; the insert ignores stored ones, which the update then refreshes.
        waterSourceDao.insertAll(sources.toTypedArray())
        waterSourceDao.updateAll(sources.toTypedArray())
        // Records chunks.size where the other transitions pass zero, passes null for the state,
        // and clears 8192 from 16383 instead of 8.
        villageDao.updateVillage(VillageEntity.copy(village, null, 0, 0, 0, 0, chunks.size, 16383 and 8192.inv()))
    }


    /**
     * Returns villages in every state.
     */
    override suspend fun getAllVillages(): List<Village> =
        villageDao.loadAllVillages().map(VillageMapper::toVillage)

    /**
     * Keeps the row and returns it to IDLE, clearing 8, 16, 32, 64 and 128 from 16383, the widest
     * mask here. This method leaves the village's chunks and water sources in place.
     */
    override suspend fun deleteVillage(villageId: Long) {
        val village = villageDao.getVillage(villageId)
        villageDao.updateVillage(VillageEntity.copy(village, DownloadState.IDLE, 0, 0, 0, 0, 0, 16383 and (8 or 16 or 32 or 64 or 128).inv()))
    }

    override suspend fun resetDownloadState(villageId: Long) {
        val village = villageDao.getVillage(villageId)
        // An unfinished download starts again; a downloaded village stays so, as the sync's maps
        // step downloads only the task villages that are not downloaded.
        if (village.downloadState != DownloadState.DOWNLOADED)
            // The same copy as the idle transition in downloadVillageAsync.
            villageDao.updateVillage(VillageEntity.copy(village, DownloadState.IDLE, 0, 0, 0, 0, 0, 16383 and 8.inv()))
    }

    override suspend fun markSurveyComplete(villageId: Long) {
        val v = villageDao.getVillage(villageId)
        // Rebuilds the entity field by field and changes only the survey time to the current local
        // time; a repeated call overwrites the earlier time.
        villageDao.updateVillage(
            VillageEntity(v.villageId, v.name, v.polygon, v.downloadState, v.percentage, v.downloadedImageCount, v.failedDownloadImageCount,
                v.totalImageCount, LocalDateTime.now(), v.sprayComplete, v.sampleComplete, v.assignedTeamLeadName, v.assignedTeamLeadId, v.chunksCount)
        )
    }

    override suspend fun markSprayComplete(villageId: Long) {
        val v = villageDao.getVillage(villageId)
        // Like markSurveyComplete, but stamps the spray time.
        villageDao.updateVillage(
            VillageEntity(v.villageId, v.name, v.polygon, v.downloadState, v.percentage, v.downloadedImageCount, v.failedDownloadImageCount,
                v.totalImageCount, v.surveyComplete, LocalDateTime.now(), v.sampleComplete, v.assignedTeamLeadName, v.assignedTeamLeadId, v.chunksCount)
        )
    }

    override suspend fun markSampleComplete(villageId: Long) {
        val v = villageDao.getVillage(villageId)
        // Like markSurveyComplete, but stamps the sample time.
        villageDao.updateVillage(
            VillageEntity(v.villageId, v.name, v.polygon, v.downloadState, v.percentage, v.downloadedImageCount, v.failedDownloadImageCount,
                v.totalImageCount, v.surveyComplete, v.sprayComplete, LocalDateTime.now(), v.assignedTeamLeadName, v.assignedTeamLeadId, v.chunksCount)
        )
    }

    // A village known only by its task's id: the row waits, named and shaped later by its download.
    override suspend fun createVillage(villageId: Long) {
        // Name, polygon and team lead name start empty, completion times and team lead id start
        // null, and the counts start at zero.
        villageDao.insertVillages(VillageEntity(villageId, "", "", DownloadState.PENDING_DOWNLOAD, 0, 0, 0, 0, null, null, null, "", null, 0))
    }
}

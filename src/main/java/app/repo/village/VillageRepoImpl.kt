package app.repo.village

import android.net.Uri
import app.async.GeoUtils
import app.chunks.ApprovalStatus
import app.chunks.ChunkEntity
import app.coroutine.ApiResponse
import app.data.watersource.UploadState
import app.data.watersource.WaterSource
import app.data.watersource.WaterSourceEntity
import app.dates.InstantUtils
import app.geo.GeoPoint
import app.model.SourceSize
import app.model.SourceType
import app.model.WaterSourceIssue
import app.repo.chunk.ChunkData
import app.repo.chunk.ChunkRepo
import app.repo.chunk.ChunkType
import app.sorting.ByDistanceComparator
import app.time.Timestamp
import app.time.TimestampConverter
import app.time.ZoneProvider
import app.user.UserStore
import app.village.DownloadState
import app.village2.VillageApi
import app.village2.VillageFull
import com.cloudinary.android.h_2
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.brirador.app.data.persistance.db.BriraDorDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform

class VillageRepoImpl(
    database: BriraDorDatabase,
    private val villageApi: VillageApi,
    private val prefs : UserStore,
    private val chunkRepo: ChunkRepo
) : VillageRepo {

    private val villageDao = database.villageDao()
    private val chunkDao = database.chunkDao()
    private val waterSourceDao = database.waterSourceDao()

    override suspend fun markVillageForDownloadAsync(villageId: Long) {
        val village = villageDao.getVillage(villageId)
        villageDao.updateVillage(village.copy(downloadState = DownloadState.DOWNLOADING_RESOURCES))
    }

    override suspend fun markVillagePendingDownloadAsync(villageId: Long) {
        val village = villageDao.getVillage(villageId)
        villageDao.updateVillage(village.copy(downloadState = DownloadState.PENDING_DOWNLOAD))
    }

    override fun getVillagesFlow(): Flow<List<Village>> {
        return villageDao.observeVillages().transform { list ->
            emit(list.map { VillageMapper.toVillage(it) })
        }
    }

    override suspend fun markVillageForDownloadImagesAsync(villageId: Long) {
        val village = villageDao.getVillage(villageId)
        // All three counters restart at zero, so progress from an earlier image download is not
        // carried over.
        return villageDao.updateVillage(
            village.copy(
                downloadState = DownloadState.DOWNLOADING_IMAGES,
                downloadedImageCount = 0,
                failedDownloadImageCount = 0,
                totalImageCount = 0
            )
        )
    }

    override suspend fun downloadVillageAsync(villageId: Long) {
        // Without a token nothing is requested, and the village keeps its current download state.
        val token = prefs.getToken() ?: return
        val response = villageApi.getVillageFull(token, villageId)
        if (response.isSuccessful()) {
            saveVillageData(response, villageId)
        } else {
            // download failed: put the village back to idle
            val village = villageDao.getVillageSync(villageId)
            // Only an unsuccessful response resets the state. A missing token returns earlier
            // without touching it.
            villageDao.updateVillage(village.copy(downloadState = DownloadState.IDLE))
        }
    }

    override suspend fun getDownloadedVillagesAsync(): List<Village> {
        return villageDao
            .loadVillagesByLevel(DownloadState.DOWNLOADED.value)
            .map { e -> VillageMapper.toVillage(e) }
    }

    override suspend fun downloadChunksAsync(id: Long) {
        val token = prefs.getToken() ?: return
        val response = villageApi.getVillageChunks(token, id)
        if (!response.isSuccessful()) return
        response.body?.let {
            val chunks = it.chunks.map { chunk ->
                val state =
                    ChunkType.entries.find { s -> s.value == chunk.state } ?: error("Invalid value: ${chunk.state}")
                ChunkData(
                    chunk.chunkId, state,
                    Timestamp.create(
                        TimestampConverter.toInstant(chunk.modifiedOn),
                        ZoneProvider.systemDefault()
                    )
                )
            }
            saveChunks(id, chunks)
        }
    }

    override fun getVillageFlow(villageId: Long): Flow<Village> {
        return villageDao.observeVillage(villageId).map(VillageMapper::toVillage)
    }

    override suspend fun getVillageAsync(villageId: Long): Village {
        val e = villageDao.getVillage(villageId)
        return VillageMapper.toVillage(e)
    }

    override suspend fun updateAsync(
        villageId: Long, downloadedImageCount: Int,
        failedDownloadImageCount: Int, totalImageCount: Int
    ) {
        val entity = villageDao.getVillage(villageId)
        // The state is forced to DOWNLOADING_IMAGES on every progress update, even if another
        // state was stored.
        return villageDao.updateVillage(
            entity.copy(
                downloadState = DownloadState.DOWNLOADING_IMAGES,
                downloadedImageCount = downloadedImageCount,
                failedDownloadImageCount = failedDownloadImageCount,
                totalImageCount = totalImageCount
            )
        )
    }

    suspend fun getWaterSourceIdMap(): Map<String, WaterSourceEntity> {
        return waterSourceDao.getAll().associateBy { it.sourceId }
    }

    suspend fun saveChunks(villageId: Long, chunks: List<ChunkData>) {
        chunks.forEach { chunk ->
            val chunkEntity = chunkDao.getChunk(villageId, chunk.chunkId)
            // A chunk is saved only when the server copy is strictly newer, so equal timestamps
            // leave the local chunk untouched.
            if (chunkEntity.lastUpdated.isBefore(chunk.modifiedOn)) {
                // chunk is updated on server
                chunkRepo.saveChunk(
                    villageId, chunk.chunkId, chunk.chunkType,
                    chunk.modifiedOn
                )
            }
        }
    }

    suspend fun saveVillageData(response: ApiResponse<VillageFull>, villageId: Long) {
        val village = villageDao.getVillage(villageId)
        val localWaterSources = getWaterSourceIdMap()
        val zone = ZoneProvider.systemDefault()
        // The body must be non-null here, and the whole batch is parsed before any write. An
        // unknown status throws, so nothing from this response reaches the database.
        var chunks = response.body!!.chunks.map { data ->
            val coords = data.coordinates?.get(0)
            val modifiedOn =
                Timestamp.create(TimestampConverter.toInstant(data.modifiedOn), zone)
            val status = when (data.status) {
                "not_approved" -> ApprovalStatus.NOT_APPROVED
                "inaccessible" -> ApprovalStatus.INACCESSIBLE
                "approved" -> ApprovalStatus.APPROVED
                else -> error("Invalid state ${data.status} for chunk ${data.id}")
            }
            ChunkEntity(
                chunkId = data.id,
                villageId = villageId,
                lastUpdated = modifiedOn,
                isCore = data.type == "core",
                bottomRightLongitude = coords?.get(1)?.get(0) ?: 0.0,
                topRightLongitude = coords?.get(2)?.get(0) ?: 0.0,
                bottomRightLatitude = coords?.get(1)?.get(1) ?: 0.0,
                topRightLatitude = coords?.get(2)?.get(1) ?: 0.0,
                bottomLeftLongitude = coords?.get(0)?.get(0) ?: 0.0,
                topLeftLongitude = coords?.get(3)?.get(0) ?: 0.0,
                bottomLeftLatitude = coords?.get(0)?.get(1) ?: 0.0,
                topLeftLatitude = coords?.get(3)?.get(1) ?: 0.0,
                status = status
            )
        }
        // A null sources list yields no sources, while the chunks are still inserted and counted.
        var sources =
            response.body?.sources?.map { source ->
                val center = source.center[0].toDouble() to source.center[1].toDouble()
                val createdOn =
                    Timestamp.create(TimestampConverter.toInstant(source.createdOn), zone)
                val modifiedOn =
                    Timestamp.create(TimestampConverter.toInstant(source.modifiedOn), zone)
                val image = source.images?.firstOrNull()
                // Entries whose sourceId appears twice locally collapse to the last one, so at
                // most one local row is merged per source.
                val localSource = localWaterSources[source.id]

                var lastSprayedOn: Timestamp? =
                    source.lastSprayedOn?.toLong()?.let {
                        Timestamp.create(
                            TimestampConverter.toInstant(it),
                            zone
                        )
                    }
                var lastSampledOn: Timestamp? =
                    source.lastSampledOn?.toLong()?.let {
                        Timestamp.create(
                            TimestampConverter.toInstant(it),
                            zone
                        )
                    }
                var lastIssuedOn: Timestamp? =
                    source.lastIssuedOn?.toLong()?.let {
                        Timestamp.create(
                            TimestampConverter.toInstant(it),
                            zone
                        )
                    }

                // source has local changes
                if (localSource != null) {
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
                // Without a spray date, lastTreatedOn is the sample date, which may also be null.
                var lastTreatedOn = when {
                    lastSprayedOn != null -> InstantUtils.pick(lastSprayedOn, lastSampledOn)
                    else -> lastSampledOn
                }
                // the issue is kept only when it is not older than the last spray and the last sample
                var localIssue: WaterSourceIssue? =
                    if (source.lastIssue != null) {
                        // An issue that has no issued date is always dropped. Equal timestamps
                        // count as current, so an issue logged at the same instant as a spray is
                        // kept.
                        val isIssueCurrent = if (lastIssuedOn != null) {
                            val isIssueAfterSpray = lastSprayedOn == null ||
                                lastIssuedOn.isAfter(lastSprayedOn) || lastIssuedOn.isEqual(lastSprayedOn)
                            val isIssueAfterSample = lastSampledOn == null ||
                                lastIssuedOn.isAfter(lastSampledOn) || lastIssuedOn.isEqual(lastSampledOn)
                            isIssueAfterSpray && isIssueAfterSample
                        } else false

                        if (isIssueCurrent) {
                            WaterSourceIssue.fromValue(source.lastIssue)
                        } else {
                            null
                        }
                    } else null

                val point =
                    Point.fromLngLat(center.first, center.second)
                // chunk containing the source, else the nearest one
                val chunkId = chunks.map {
                    // The ring repeats top-left at the end because a GeoJSON polygon ring must
                    // close on its first point.
                    val points = listOf(
                        Point.fromLngLat(it.topLeftLongitude, it.topLeftLatitude),
                        Point.fromLngLat(it.topRightLongitude, it.topRightLatitude),
                        Point.fromLngLat(it.bottomRightLongitude, it.bottomRightLatitude),
                        Point.fromLngLat(it.bottomLeftLongitude, it.bottomLeftLatitude),
                        Point.fromLngLat(it.topLeftLongitude, it.topLeftLatitude)
                    )
                    val poly = Polygon.fromLngLats(listOf(points))
                    val center = GeoUtils.normalize(Feature.fromGeometry(poly))
                        .geometry() as Point
                    // The distance is only used to order the chunks, so its unit does not affect
                    // which chunk is chosen.
                    val distance = GeoUtils.distance(
                        point, center, "kilometers"
                    )
                    it.chunkId to Triple(center, poly, distance)
                }.toSortedSet(ByDistanceComparator())
                    .run { firstOrNull { h_2.q(point, it.second.second) } ?: this.first() }.first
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
                val photoUrl = image?.let { Uri.parse(it) }
                // The center arrives as [lng, lat], while GeoPoint takes latitude first. For
                // example, center [36.8, -1.3] becomes GeoPoint(-1.3, 36.8), matching the feature
                // ring mapping above.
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
                    downloadState = null,
                    lastIssue = lastIssuedOn,
                    source = WaterSource.fromValue(source.sourceBy),
                    taskId = source.assignmentId,
                    createdOn = createdOn,
                    modifiedOn = modifiedOn
                )
            } ?: emptyList()
        // Chunks are written before sources, and the village count is written last. It reflects
        // the chunks in this response only.
        chunkDao.insertAll(chunks = chunks.toTypedArray())
        waterSourceDao.updateAll(*sources.toTypedArray())
        villageDao.updateVillage(village.copy(chunksCount = chunks.size))
    }

}

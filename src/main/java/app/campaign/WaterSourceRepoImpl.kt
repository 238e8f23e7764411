/*
 * Keeps water sources in the local database in step with field work and with the server. Field
 * actions (sampling in updateArea, issues in updateIssue, spraying in updatePosition) each write a
 * report row, queue a WorkEntity through workRepo and mark the source Pending with a fresh
 * modifiedOn, which getPendingUpload then picks up. update pushes a source's fields to the server
 * and marks it Uploaded. deleteByTask pulls a village's sources from the server, files new ones
 * into a chunk and merges known ones by modification time. Read methods map entities through
 * CampaignMapper or toEntity, some also attaching report history or a priority from the campaign
 * evaluators.
 */
package app.campaign

import android.net.Uri
import app.api.WaterSourceApi
import app.api.request.WaterSourceUpdateRequest
import app.campaign2.Campaign
import app.campaign2.CampaignRepo
import app.campaign2.toWorkKind
import geo.GeoPoint
import al.WaterSourceIssue as IssueReason
import al.SourceSize as WaterSourceCategoryDb
import al.SourceType as WaterSourceTypeDb
import work.WorkKind
import app.data.watersource.UploadState
import app.data.watersource.WaterSourceEntity
import app.data.watersource.WaterSourceReport
import app.chunks.ChunkEntity
import app.sample.nav.SampleItem
import app.support.UriResolver
import app.user.UserStore
import app.dates.InstantUtils.pick as latestOf
import app.village2.VillageApi
import location2.LatLongLocation as Coordinate
import app.campaign.ReportedAction as WaterSourceAction
import com.brirador.app.repo.water_source.ActionType
import com.brirador.app.repo.water_source.WaterSourceType
import app.repo.chunk.WaterSourceArea
import kotlinx.coroutines.flow.filterNotNull
import location2.VisitType
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfMeasurement
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.brirador.app.data.persistance.db.table.work.WorkEntity
import java.util.TreeSet
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import timber.log.Timber
import work.repository.WorkRepository
import al.SourceType
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDateTime as CurrentTime

class WaterSourceRepoImpl(
    val prefs: UserStore,
    val workRepo: WorkRepository,
    val campaignRepo: CampaignRepo,
    val villageApi: VillageApi,
    val waterSourceApi: WaterSourceApi,
    val uploadImage: UriResolver,
    db: BriraDorDatabase

) : WaterSourceRepository {
    /**
     * Both DAOs come from the database passed in; the database itself is used only here and is not
     * kept as a field.
     */
    val waterSourceDao = db.waterSourceDao()
    val chunkDao = db.chunkDao()

    /**
     * A missing id gives null here rather than an exception, unlike the write methods below that
     * use !!.
     */
    override suspend fun findById(id: String): WaterSource? {
        val village = waterSourceDao.findById(id) ?: return null
        return CampaignMapper.toEntity(village)
    }

    /**
     * Loads each source with its report rows and replaces the mapped source's actions with one
     * WaterSourceAction per report. A report whose taskId or location is null throws at the !! and
     * ends the whole call. getByVillage repeats this conversion for one task, so a change to the
     * mappings below belongs in both.
     */
    override suspend fun getAllActive(): List<WaterSource> {
        return waterSourceDao.getAllReports().map { withActions ->
            val actions = withActions.actions.map { report ->
                val taskId = report.taskId!!
                // The when has no else branch, so a new WorkEntity.ActionType constant stops
                // compilation until it is mapped here.
                val type = when (report.actionType) {
                    WorkEntity.ActionType.REPORT -> ActionType.REPORT
                    WorkEntity.ActionType.SPRAY -> ActionType.SPRAY
                    WorkEntity.ActionType.SAMPLE -> ActionType.SAMPLE
                    WorkEntity.ActionType.ISSUE -> ActionType.ISSUE
                }
                // 0 means the report has no issue
                val issue = when (report.issue) {
                    null -> 0
                    // Each issue reason gets a fixed code from 1 to 5; as with the action type, a
                    // new reason must be given a code here and in getByVillage.
                    IssueReason.NOT_FOUND -> 1
                    IssueReason.NO_WATER -> 2
                    IssueReason.NO_ACCESS -> 3
                    IssueReason.NOT_PERMITTED -> 4
                    IssueReason.OTHER -> 5
                }
                val location = report.location!!
                WaterSourceAction(
                    report.id,
                    taskId,
                    type,
                    report.samples,
                    issue,
                    Coordinate(location.latitude, location.longitude),
                    report.reportedOn
                )
            }
            // copy keeps every mapped field and swaps in the converted actions.
            CampaignMapper.toEntity(withActions.waterSource).copy(actions = actions)
        }
    }

    /**
     * Loads the sources stored under taskId and ranks each for the given visit type against the
     * campaign, as described in toWaterSource.
     */
    override suspend fun findByTaskFilter(
        taskId: Long,
        campaign: Campaign,
        workType: VisitType
    ): List<WaterSource> {
        return waterSourceDao.getByWaterSourceId(taskId).map {
            it.toWaterSource(workType.toWorkKind(), campaign)
        }
    }

    /**
     * Computes priority from the campaign evaluators: spray ranks by ByStartEvaluator, sample by
     * ByDeadlineEvaluator, and survey combines both.
     */
    private fun WaterSourceEntity.toWaterSource(workType: WorkKind, campaign: Campaign): WaterSource {
        val state = when (workType) {
            WorkKind.SURVEY -> {
                val startPriority = ByDeadlineEvaluator(campaign).rank(toEntity())
                val endPriority = ByStartEvaluator(campaign).rank(toEntity())

                // Survey rule: deadline rank 3 with start rank 4 gives 5; deadline rank 3
                // otherwise stays 3; any other deadline rank yields the start rank. For example
                // deadline 3 and start 2 gives 3, while deadline 1 and start 4 gives 4.
                if (startPriority == 3 && endPriority == 4)
                    5
                else
                    if (startPriority == 3) startPriority else
                        endPriority
            }

            WorkKind.SPRAY -> ByStartEvaluator(campaign).rank(toEntity())
            WorkKind.SAMPLE -> ByDeadlineEvaluator(campaign).rank(toEntity())
        }
        // toEntity runs again here, and the computed rank replaces whatever priority the plain
        // conversion sets.
        return toEntity().copy(priority = state)
    }

    /**
     * Records a sampling visit: a SAMPLE report row, a SAMPLE work queued for upload, and the
     * source stamped as sampled and Pending. The source must exist locally, or the !! throws
     * before anything is written.
     */
    override suspend fun updateArea(
        id: String,
        taskId: Long,
        samples: List<SampleItem>,
        center: Point
    ) {
        // A fresh UUID per call makes every visit its own work, so two samples of one source are
        // both kept.
        val workId = UUID.randomUUID().toString()
        // One timestamp is shared by the report, the work and the source update so all three line
        // up exactly.
        val now = LocalDateTime.now()
        val source = waterSourceDao.findById(id)!!

        // Each SampleItem becomes a five-number list in a fixed order: anap early, anap late,
        // culex early, culex late, pupae. The list carries no labels, so the position of each
        // count is its only meaning.
        val sampleCounts = samples.map {
            listOf(
                it.anapEarlyCount,
                it.anapLateCount,
                it.culexEarlyCount,
                it.culexLateCount,
                it.pupaeCount
            )
        }

        val entry = WaterSourceReport(
            waterSourceId = id,
            taskId = taskId,
            actionType = WorkEntity.ActionType.SAMPLE,
            location = GeoPoint(center.latitude(), center.longitude()),
            samples = sampleCounts,
            reportedOn = now

        )
        waterSourceDao.insert(entry)

        // The work's latitude and longitude come from the stored source center and are null when
        // it has none; location holds the point passed in as center.
        workRepo.insert(
            WorkEntity(
                id = workId,
                waterSourceId = id,
                latitude = source.center?.latitude,
                longitude = source.center?.longitude,
                actionType = WorkEntity.ActionType.SAMPLE.value,
                createdAt = now,
                waterSourceType = source.type,
                samples = sampleCounts,
                chunkId = source.chunkId,
                waterSourceTaskId = source.villageId,
                location = GeoPoint(center.latitude(), center.longitude()),
                taskId = taskId
            )
        )

        // Pending puts the source into getPendingUpload, and the new modifiedOn is what
        // deleteByTask compares against the server's time when merging.
        waterSourceDao.updateAll(
            source.copy(
                sampledOn = now,
                uploaded = UploadState.Pending,
                modifiedOn = now
            )
        )

    }

    /**
     * Returns the sources selected by the DAO's getPending query, mapped one to one.
     */
    override suspend fun getPendingUpload(): List<WaterSource> {
       return waterSourceDao.getPending().map{
           CampaignMapper.toEntity(it)
       }
    }

    /**
     * Resolves each source's local photo to a remote URI through uploadImage, then writes the row
     * with that remotePicture. Sources run in order; a null localPhoto throws at the !! and leaves
     * earlier sources already written and later ones untouched.
     */
    override suspend fun insertAll(sources: Array<WaterSource>) {
        for (source in sources) {
            val remoteUri = uploadImage.resolve(source.localPhoto!!, source.id)
            waterSourceDao.updateAll(
                fromWaterSource(source).copy(remotePicture = remoteUri)
            )
        }
    }

    /**
     * Every row from the DAO's getAll is mapped; there is no filtering or ranking step here.
     */
    override suspend fun getAll(): List<WaterSource> {
        return waterSourceDao.getAll().map {
            CampaignMapper.toEntity(it)
        }
    }

    /**
     * Pulls the village's sources from the server and merges them into local storage: unknown ids
     * are inserted into a chunk, known ones are reconciled by modification time, and local sources
     * the server no longer lists are left as they are. The request goes out first, so it is made
     * even when the early returns below stop the merge; a missing token throws at the !!.
     */
    override suspend fun deleteByTask(taskId: Long) {
        val response = villageApi.getVillageSources(prefs.getToken()!!, taskId)
        val chunks = chunkDao.getChunksByVillage(taskId)
        // A village not downloaded yet has no chunks to place its sources in; they come with its download.
        if (chunks.isEmpty()) return
        val localSources = waterSourceDao.getByWaterSourceId(taskId)
        // A failed response leaves local data untouched; body() is only read after this check.
        if (!response.isSuccessful) return
        val remoteSources = response.body()!!

        // Each remote id is checked against this list by a linear scan, so the cost grows with
        // local count times remote count.
        val localIds = localSources.map { it.id }
        val newSources = remoteSources.filter { remote -> localIds.none { remote.id == it } }
        // Known remote sources keyed by id for the update pass; with duplicate ids, toMap keeps
        // the last one.
        val remoteById = (remoteSources - newSources).map { it.id to it }.toMap()

        val insertedSources = newSources.map { remote ->
            val center = GeoPoint(remote.center[1], remote.center[0])
            val point = Point.fromLngLat(center.longitude, center.latitude)

            // Chunks sorted by the distance of their center from the water source
            val chunkDistances = chunks.map { chunk ->
                val polygon = Polygon.fromLngLats(
                    listOf(
                        listOf(
                            Point.fromLngLat(chunk.bottomLeftLongitude, chunk.bottomLeftLatitude),
                            Point.fromLngLat(chunk.topLeftLongitude, chunk.topLeftLatitude),
                            Point.fromLngLat(chunk.topRightLongitude, chunk.topRightLatitude),
                            Point.fromLngLat(chunk.bottomRightLongitude, chunk.bottomRightLatitude),
                            Point.fromLngLat(chunk.bottomLeftLongitude, chunk.bottomLeftLatitude)
                        )
                    )
                )
                // The ring above repeats its bottom-left corner at the end because a GeoJSON
                // linear ring must close on its first point. For a rectangular chunk, Turf's
                // center is its middle point.
                val chunkCenter = TurfMeasurement.center(Feature.fromGeometry(polygon)).geometry() as Point
                // Straight-line distance from the source to that center, in kilometers.
                val distance = TurfMeasurement.distance(point, chunkCenter, "kilometers")
                chunk.id to Triple(chunkCenter, polygon, distance)
            }
            // The TreeSet orders chunks by distance, nearest first. Its comparator looks only at
            // distance, so two chunks whose centers are exactly equally far from the source
            // compare equal and only the first is kept. first() cannot fail, since the early
            // return guarantees at least one chunk, and a source outside every chunk goes to the
            // nearest.
            val sortedChunks = chunkDistances.toCollection(
                TreeSet<Pair<String, Triple<Point, Polygon, Double>>>(compareBy { it.second.third })
            )
            // The chunk containing the point, else the nearest one
            val chunkId = sortedChunks.firstOrNull { TurfJoins.inside(point, it.second.second) }?.first
                ?: sortedChunks.first().first

            // Server times are epoch milliseconds, turned into local date-times in the device's
            // default zone; the optional dates below stay null when the server sends none.
            val createdOn = LocalDateTime.ofInstant(Instant.ofEpochMilli(remote.createdOn), ZoneId.systemDefault())
            val modifiedOn = LocalDateTime.ofInstant(Instant.ofEpochMilli(remote.modifiedOn), ZoneId.systemDefault())
            val sprayedOn = remote.sprayedOn?.let {
                LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
            }
            val sampledOn = remote.sampledOn?.let {
                LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
            }
            val issueDate = remote.issueDate?.let {
                LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
            }
            // valueOf throws IllegalArgumentException for a name with no matching WaterSourceIssue
            // constant, which aborts the whole sync.
            val issue = remote.issue?.let { WaterSourceIssue.valueOf(it) }
            // Parses the GeoJSON feature and keeps only the outer ring; the cast throws if the
            // geometry is not a Polygon. Points are stored latitude first, and the closing point
            // repeats the first.
            val polygonPoints = remote.polygon?.let { json ->
                val polygon = Feature.fromJson(json).geometry() as Polygon
                polygon.coordinates()[0].map { GeoPoint(it.latitude(), it.longitude()) }
            }
            // Used only for the log line; the entity below parses the same first picture again, so
            // both agree.
            val remotePicture = remote.pictures?.firstOrNull()?.let { Uri.parse(it) }
            if (remotePicture == null) {
                Timber.e("Missing remote url for water source id: ${remote.id}")
            }

            // New rows come straight from the server, so they start as Uploaded with the server's
            // created and modified times.
            WaterSourceEntity(
                id = remote.id,
                taskId = taskId,
                assignmentId = remote.assignmentId,
                chunkId = chunkId,
                center = center,
                polygon = polygonPoints,
                sprayedOn = sprayedOn,
                sampledOn = sampledOn,
                lastVisitedOn = if (sprayedOn != null) latestOf(sprayedOn, sampledOn) else sampledOn,
                remotePicture = remote.pictures?.firstOrNull()?.let { Uri.parse(it) },
                type = WaterSourceTypeDb.fromValue(remote.type),
                category = if (remote.category != null) WaterSourceCategoryDb.fromValue(remote.category) else null,
                hasLarvae = remote.hasLarvae,
                hasPupae = remote.hasPupae,
                isNatural = remote.isNatural,
                isPermanent = remote.isPermanent,
                hasVegetation = remote.hasVegetation,
                size = remote.depth,
                lastIssue = issue?.toReason(),
                uploaded = UploadState.Uploaded,
                issueDate = issueDate,
                status = WaterSourceStatusDb.fromValue(remote.status),
                createdOn = createdOn,
                modifiedOn = modifiedOn
            )
        }

        // Reconciles every local source against its server copy; a source the server did not
        // return passes through unchanged, and all of them are written back by updateAll at the
        // end.
        val updatedSources = localSources.map { local ->
            var source = local
            val remote = remoteById[local.id]
            val isUploaded = local.uploaded == UploadState.Uploaded
            // Two cases: an Uploaded local row takes server data only when the server is strictly
            // newer, merging dates; a Pending row takes server data unless its own edit is
            // strictly newer, and then replaces its dates outright.
            if (remote != null) {
                if (isUploaded) {
                    val remoteModifiedOn =
                        LocalDateTime.ofInstant(Instant.ofEpochMilli(remote.modifiedOn), ZoneId.systemDefault())
                    // For example local modifiedOn 10:00 and server 10:05 applies the server data;
                    // equal times keep the local row.
                    if (remoteModifiedOn.isAfter(local.modifiedOn)) {
                        // When the local date is set, it is combined with the server's through
                        // latestOf; otherwise the server's date, possibly null, is used. sprayedOn
                        // and issueDate follow the same pattern.
                        var sampledOn = remote.sampledOn?.let {
                            LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                        }
                        val localSampledOn = local.sampledOn
                        if (localSampledOn != null) {
                            sampledOn = latestOf(localSampledOn, sampledOn)
                        }
                        var sprayedOn = remote.sprayedOn?.let {
                            LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                        }
                        val localSprayedOn = local.sprayedOn
                        if (localSprayedOn != null) {
                            sprayedOn = latestOf(localSprayedOn, sprayedOn)
                        }
                        var issueDate = remote.issueDate?.let {
                            LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                        }
                        val localIssueDate = local.issueDate
                        if (localIssueDate != null) {
                            issueDate = latestOf(localIssueDate, issueDate)
                        }
                        // The remote issue wins only when it is newer than the local one
                        val issue = if (issueDate != null && (localIssueDate == null || issueDate.isAfter(localIssueDate))) {
                            IssueReason.fromValue(remote.issue)
                        } else {
                            local.issue
                        }
                        // Fields not listed here, such as id, chunkId, center, polygon, pictures
                        // and modifiedOn, keep their local values.
                        source = local.copy(
                            sprayedOn = sprayedOn,
                            sampledOn = sampledOn,
                            lastVisitedOn = if (sprayedOn != null) latestOf(sprayedOn, sampledOn) else sampledOn,
                            type = WaterSourceTypeDb.fromValue(remote.type),
                            category = if (remote.category != null) WaterSourceCategoryDb.fromValue(remote.category) else null,
                            hasLarvae = remote.hasLarvae,
                            hasPupae = remote.hasPupae,
                            isNatural = remote.isNatural,
                            isPermanent = remote.isPermanent,
                            hasVegetation = remote.hasVegetation,
                            size = remote.depth,
                            lastIssue = issue,
                            uploaded = UploadState.Uploaded,
                            issueDate = issueDate,
                            status = WaterSourceStatusDb.fromValue(remote.status)
                        )
                    }
                } else {
                    val remoteModifiedOn =
                        LocalDateTime.ofInstant(Instant.ofEpochMilli(remote.modifiedOn), ZoneId.systemDefault())
                    // A Pending row must have modifiedOn or the !! throws. For example a local
                    // edit at 10:10 against a server time of 10:05 stays Pending and untouched; at
                    // 10:00 the server data replaces it and the row becomes Uploaded.
                    if (!local.modifiedOn!!.isAfter(remoteModifiedOn)) {
                        val sprayedOn = remote.sprayedOn?.let {
                            LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                        }
                        val sampledOn = remote.sampledOn?.let {
                            LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                        }
                        source = local.copy(
                            sprayedOn = sprayedOn,
                            sampledOn = sampledOn,
                            lastVisitedOn = if (sprayedOn != null) latestOf(sprayedOn, sampledOn) else sampledOn,
                            type = WaterSourceTypeDb.fromValue(remote.type),
                            category = if (remote.category != null) WaterSourceCategoryDb.fromValue(remote.category) else null,
                            hasLarvae = remote.hasLarvae,
                            hasPupae = remote.hasPupae,
                            isNatural = remote.isNatural,
                            isPermanent = remote.isPermanent,
                            hasVegetation = remote.hasVegetation,
                            size = remote.depth,
                            lastIssue = IssueReason.fromValue(remote.issue),
                            uploaded = UploadState.Uploaded,
                            issueDate = remote.issueDate?.let {
                                LocalDateTime.ofInstant(Instant.ofEpochMilli(it), ZoneId.systemDefault())
                            },
                            status = WaterSourceStatusDb.fromValue(remote.status)
                        )
                    }
                }
            }
            source
        }

        // Inserts run before updates; the two sets are disjoint by id, since inserted sources were
        // not found locally.
        waterSourceDao.insertAll(*insertedSources.toTypedArray())
        waterSourceDao.updateAll(*updatedSources.toTypedArray())
    }

    /**
     * Pushes the source's editable fields to the server, then marks the stored row and its reports
     * as uploaded. Without a token it returns before any request or local change.
     */
    override suspend fun update(source: WaterSource) {
        val token = prefs.getToken() ?: return
        waterSourceApi.updateWaterSource(
            token,
            source.id,
            WaterSourceUpdateRequest(
                source.hasWater,
                source.isPolluted,
                source.isVegetation,
                source.isTemporary,
                source.isShaded,
                source.depth,
                source.size?.toSize()?.value,
                source.type?.toWaterSourceTypeDb()?.value,
                source.villageId
            )
        )

        // The source's works are read before the flags change and written back through insertAll
        // afterwards; the stored row must exist, or the !! below throws after the server call has
        // gone out.
        val works = workRepo.getWorksByQuery(source.id)
        val entity = waterSourceDao.findById(source.id)!!
        waterSourceDao.updateAll(entity.copy(uploaded = UploadState.Uploaded))
        // Its reports went up as works earlier in the same sync.
        waterSourceDao.markReportsUploaded(source.id)
        workRepo.insertAll(works.toTypedArray())
    }

    /**
     * Applies each non-null argument to the stored source and writes it back; any applied value
     * sets Pending and a new modifiedOn. With every argument null the row is rewritten as it was,
     * keeping its upload state. For example, only size = 3 gives size 3, Pending, and modifiedOn
     * at that moment. The source must already exist, or the !! throws.
     */
    override suspend fun create(
        id: String,
        type: WaterSourceType?,
        size: Int?,
        isPermanent: Boolean?,
        hasLarvae: Boolean?,
        hasPupae: Boolean?,
        isNatural: Boolean?,
        hasVegetation: Boolean?

        ) : WaterSource {
        var waterSource = waterSourceDao.findById(id)!!
        // Each branch reads the clock separately, so modifiedOn ends up as the time of the last
        // applied branch.
        if (type != null)
            waterSource = waterSource.copy(
                type = type.toWaterSourceTypeDb(),
                uploaded = UploadState.Pending,
                modifiedOn = LocalDateTime.now()
            )
        if (size != null)
            waterSource = waterSource.copy(
                size = size,
                uploaded = UploadState.Pending,
                modifiedOn = LocalDateTime.now()
            )
        if (isPermanent != null)
            waterSource = waterSource.copy(
                isPermanent = isPermanent,
                uploaded = UploadState.Pending,
                modifiedOn = LocalDateTime.now()
            )
        if (hasLarvae != null)
            waterSource = waterSource.copy(
                hasLarvae = hasLarvae,
                uploaded = UploadState.Pending,
                modifiedOn = LocalDateTime.now()
            )
        if (hasPupae != null)
            waterSource = waterSource.copy(
                hasPupae = hasPupae,
                uploaded = UploadState.Pending,
                modifiedOn = LocalDateTime.now()
            )
        if (isNatural != null)
            waterSource = waterSource.copy(
                isNatural = isNatural,
                uploaded = UploadState.Pending,
                modifiedOn = LocalDateTime.now()
            )
        if (hasVegetation != null)
            waterSource = waterSource.copy(
                hasVegetation = hasVegetation,
                uploaded = UploadState.Pending,
                modifiedOn = LocalDateTime.now()
            )

        waterSourceDao.updateAll(
            waterSource
        )


        return CampaignMapper.toEntity(waterSource)
    }

    /**
     * Records an issue visit the same way updateArea records a sample: a report row, a queued
     * ISSUE work carrying the reason, and the source updated with lastIssue, issueDate, Pending
     * and modifiedOn, all at one timestamp.
     */
    override suspend fun updateIssue(
        id: String,
        taskId: Long,
        issue: WaterSourceIssue,
        location: Point
    ) {
        val workId = UUID.randomUUID().toString()

        val source = waterSourceDao.findById(id)!!
        val now = LocalDateTime.now()

        val work = WorkEntity(
            id = workId,
            waterSourceId = id,
            latitude = source.center?.latitude,
            longitude = source.center?.longitude,
            actionType = WorkEntity.ActionType.ISSUE.value,
            createdAt = now,
            waterSourceType = source.type,
            samples = emptyList(),
            chunkId = source.chunkId,
            waterSourceTaskId = source.villageId,
            issue = issue.toReason(),
            location = GeoPoint(location.latitude(), location.longitude()),
            taskId = taskId
        )

        // No issue argument is passed to the report row; the reason is carried by the work and by
        // the source's lastIssue.
        waterSourceDao.insert(
            WaterSourceReport(
                waterSourceId = id,
                taskId = taskId,
                actionType = WorkEntity.ActionType.ISSUE,
                location = GeoPoint(location.latitude(), location.longitude()),
                reportedOn = now
            )
        )
        workRepo.insert(work)

        waterSourceDao.updateAll(
            source.copy(
                lastIssue = issue.toReason(),
                uploaded = UploadState.Pending,
                issueDate = now,
                modifiedOn = now
            )
        )


    }

    /**
     * Soft delete through deleteById; the row stays in the database.
     */
    override suspend fun delete(source: WaterSource) {
        deleteById(source.id)
    }

    /**
     * Records a spray visit with the same report, work and source steps as updateArea, setting
     * sprayedOn instead of sampledOn. The position becomes the visit location; the stored center
     * is not changed.
     */
    override suspend fun updatePosition(id: String, taskId: Long, position: Point) {
        val workId = UUID.randomUUID().toString()
        val source  =waterSourceDao.findById(id)!!
        val now = LocalDateTime.now()

        val work = WorkEntity(
            id = workId,
            waterSourceId = id,
            latitude = source.center?.latitude,
            longitude = source.center?.longitude,
            actionType = WorkEntity.ActionType.SPRAY.value,
            createdAt = now,
            waterSourceType = source.type,
            samples = emptyList(),
            chunkId = source.chunkId,
            waterSourceTaskId = source.villageId,
            location = GeoPoint(position.latitude(), position.longitude()),
            taskId = taskId
        )

        waterSourceDao.insert(
            WaterSourceReport(
                waterSourceId = id,
                taskId = taskId,
                actionType = WorkEntity.ActionType.SPRAY,
                location = GeoPoint(position.latitude(), position.longitude()),
                reportedOn = now
            )
        )
        workRepo.insert(work)

        waterSourceDao.updateAll(
            source.copy(
                sprayedOn = now,
                uploaded = UploadState.Pending,
                modifiedOn = now
            )
        )

    }

    /**
     * Each database emission is re-ranked as a whole for the given visit type and campaign, so
     * priorities follow data changes but not campaign changes.
     */
    override fun observeByTask(taskId: Long, workType: VisitType, campaign: Campaign): Flow<List<WaterSource>> =
        waterSourceDao.observeBySourceId(taskId).map { sources ->
            sources.map { it.toWaterSource(workType.toWorkKind(), campaign) }
        }

    /**
     * Follows the campaign flow, skipping null campaigns; each new campaign cancels the previous
     * inner observation through flatMapLatest and restarts it with survey ranking.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun observeByStates(
        taskId: Long,
        campaign: Campaign,
        chunks: Collection<WaterSourceArea>
    ): Flow<List<WaterSource>> =
        campaignRepo.getCampaignFlow().filterNotNull().flatMapLatest { campaign ->
            observeByTask(taskId, VisitType.SURVEY, campaign)
        }

    /**
     * Same report-to-action conversion as getAllActive, limited to the sources returned by
     * getReportsBySource for taskId.
     */
    override suspend fun getByVillage(taskId: Long): List<WaterSource> {
        return waterSourceDao.getReportsBySource(taskId).map { withActions ->
            val actions = withActions.actions.map { report ->
                val reportTaskId = report.taskId!!
                val type = when (report.actionType) {
                    WorkEntity.ActionType.REPORT -> ActionType.REPORT
                    WorkEntity.ActionType.SPRAY -> ActionType.SPRAY
                    WorkEntity.ActionType.SAMPLE -> ActionType.SAMPLE
                    WorkEntity.ActionType.ISSUE -> ActionType.ISSUE
                }
                // 0 means the report has no issue
                val issue = when (report.issue) {
                    null -> 0
                    IssueReason.NOT_FOUND -> 1
                    IssueReason.NO_WATER -> 2
                    IssueReason.NO_ACCESS -> 3
                    IssueReason.NOT_PERMITTED -> 4
                    IssueReason.OTHER -> 5
                }
                val location = report.location!!
                WaterSourceAction(
                    report.id,
                    reportTaskId,
                    type,
                    report.samples,
                    issue,
                    Coordinate(location.latitude, location.longitude),
                    report.reportedOn
                )
            }
            CampaignMapper.toEntity(withActions.waterSource).copy(actions = actions)
        }
    }

    /**
     * Plain mapping, with no ranking step and no action conversion, unlike findByTaskFilter and
     * getByVillage.
     */
    override suspend fun findAllForTask(taskId: Long): List<WaterSource> {
        return waterSourceDao.getByWaterSourceId(taskId).map {
            CampaignMapper.toEntity(it)
        }
    }


    /**
     * Returns null when the response carries no body; a missing token throws at the !!.
     */
    override suspend fun getIdsForTask(taskId: Long): List<String>? {
        val id = prefs.getToken()!!
        return villageApi.getVillageSources(id, taskId).body()?.map { it.id }
    }

    /**
     * Soft delete: sets isDeleted and deletedOn while leaving the upload state as it was. An
     * unknown id is a no-op.
     */
    override suspend fun deleteById(id: String) {
        val source = waterSourceDao.findById(id) ?: return
        waterSourceDao.updateAll(source.copy(
            isDeleted = true,
            deletedOn = LocalDateTime.now()
        ))
    }

    /**
     * Only the local picture changes; the upload state and modifiedOn stay as they were. insertAll
     * is where a local photo is resolved to a remote one.
     */
    override suspend fun updatePhoto(id: String, photo: Uri) {
        val source = waterSourceDao.findById(id)!!
        waterSourceDao.updateAll(source.copy(
            localPicture = photo
        ))
    }

    /**
     * Sets Uploaded without touching modifiedOn or the reports; the source must exist or the !!
     * throws.
     */
    override suspend fun markUploaded(id: String) {
        val source = waterSourceDao.findById(id)!!
        waterSourceDao.updateAll(
            source.copy(
                uploaded = UploadState.Uploaded,
            )
        )
    }


    /**
     * A Flow that maps each list from the wrapped flow to ranked sources, choosing the evaluator
     * from the visit type: spray by start, sample by deadline, survey by the combined evaluator.
     */
    class WaterSourceTaskFlow(private val flow: Flow<List<WaterSourceEntity>>, private val visitType: VisitType, private val campaign: Campaign): Flow<List<WaterSource>> {
        override suspend fun collect(collector: FlowCollector<List<WaterSource>>) {
            flow.collect(WaterSourceTaskCollector(collector, visitType, campaign))
        }

        class WaterSourceTaskCollector(private val collector: FlowCollector<List<WaterSource>>, private val visitType: VisitType, private val campaign: Campaign): FlowCollector<List<WaterSourceEntity>> {
            override suspend fun emit(value: List<WaterSourceEntity>) {
                val ranker = when (visitType) {
                    VisitType.SPRAY -> ByStartEvaluator(campaign)
                    VisitType.SAMPLE -> ByDeadlineEvaluator(campaign)
                    VisitType.SURVEY -> CombinedRangeEvaluator(campaign)
                }
                // A REMOVED source is kept only while its modifiedOn is before the current time;
                // other types always pass. For example, a REMOVED source modified a minute ago is
                // kept, while one whose modifiedOn lies in the future is dropped. A REMOVED source
                // with a null modifiedOn throws.
                val out = value.filter { waterSource ->
                    if (waterSource.type == SourceType.REMOVED) {
                        waterSource.modifiedOn!!.isBefore(CurrentTime.now())
                    } else {
                        true
                    }
                }.map { waterSource ->
                    val item = waterSource.toEntity()
                    // The rank is computed on the converted item and written into its priority.
                    item.copy(priority = ranker.rank(item))
                }
                collector.emit(out)
            }
        }
    }

    /**
     * Same filter and ranking as WaterSourceTaskFlow, but with a ranker chosen by the caller.
     */
    class WaterSourceItemFlow(private val flow: Flow<List<WaterSourceEntity>>, private val ranker: WaterSourceRanker): Flow<List<WaterSource>> {
        override suspend fun collect(collector: FlowCollector<List<WaterSource>>) {
            flow.collect(WaterSourceItemCollector(collector, ranker))
        }

        class WaterSourceItemCollector(private val collector: FlowCollector<List<WaterSource>>, private val ranker: WaterSourceRanker): FlowCollector<List<WaterSourceEntity>> {
            override suspend fun emit(value: List<WaterSourceEntity>) {
                // Same REMOVED filter as WaterSourceTaskCollector, so a change to one belongs in
                // the other.
                val out = value.filter { waterSource ->
                    if (waterSource.type == SourceType.REMOVED) {
                        waterSource.modifiedOn!!.isBefore(CurrentTime.now())
                    } else {
                        true
                    }
                }.map { waterSource ->
                    val item = waterSource.toEntity()
                    item.copy(priority = ranker.rank(item))
                }
                collector.emit(out)
            }
        }
    }

    /**
     * Picks the ranker from the visit type and wraps the DAO flow for the task in
     * WaterSourceItemFlow; a null campaign throws at the !!.
     */
    private fun itemFlow(campaign: Campaign?, visitType: VisitType, taskId: Long): Flow<List<WaterSource>> {
        val current = campaign!!
        val ranker = when (visitType) {
            VisitType.SPRAY -> ByStartEvaluator(current)
            VisitType.SAMPLE -> ByDeadlineEvaluator(current)
            VisitType.SURVEY -> CombinedRangeEvaluator(current)
        }
        return WaterSourceItemFlow(waterSourceDao.observeBySourceId(taskId), ranker)
    }
}

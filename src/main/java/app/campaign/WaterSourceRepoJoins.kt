package app.campaign

import al.SourceSize
import al.SourceType
import android.net.Uri
import app.data.watersource.UploadState
import app.data.watersource.WaterSourceEntity
import app.data.watersource.WaterSourceReport
import app.data.watersource.WorkDao
import app.village.DownloadState
import com.brirador.app.data.persistance.db.table.work.WorkEntity
import geo.GeoPoint
import java.util.UUID
import org.threeten.bp.LocalDateTime
import al.WaterSourceIssue as IssueReason
import app.data.watersource.WaterSource as SourceBy
import app.village2.WaterSource as RemoteWaterSource

/*
 * WaterSourceRepoImpl names the stored water source, its reports, works and the server's source
 * by other names than the classes it works with. These map those names onto the real fields, one
 * mapping for every use:
 *   sprayedOn/sampledOn/lastVisitedOn = lastSprayedOn/lastSampledOn/lastTreatedOn,
 *   remotePicture/localPicture = photoUrl/localUri, category = size, size = depth,
 *   isPermanent/hasLarvae/hasPupae/isNatural/hasVegetation =
 *   isShaded/isTemporary/hasWater/isPolluted/isVegetation (the order of WaterSourceRepository.create),
 *   lastIssue (the reason) = issue, issueDate = lastIssue, status = source (sourceBy).
 * Its taskId of a stored source or download is the village the sources belong to.
 */

internal val WaterSourceEntity.id: String get() = sourceId
internal val WaterSourceEntity.sprayedOn: LocalDateTime? get() = lastSprayedOn
internal val WaterSourceEntity.sampledOn: LocalDateTime? get() = lastSampledOn
internal val WaterSourceEntity.issueDate: LocalDateTime? get() = lastIssue

internal fun WaterSourceEntity.copy(
    sprayedOn: LocalDateTime? = lastSprayedOn,
    sampledOn: LocalDateTime? = lastSampledOn,
    lastVisitedOn: LocalDateTime? = lastTreatedOn,
    remotePicture: Uri? = photoUrl,
    localPicture: Uri? = localUri,
    type: SourceType? = this.type,
    category: SourceSize? = this.size,
    isPermanent: Boolean? = isShaded,
    hasLarvae: Boolean? = isTemporary,
    hasPupae: Boolean? = hasWater,
    isNatural: Boolean? = isPolluted,
    hasVegetation: Boolean? = isVegetation,
    size: Int? = depth,
    lastIssue: IssueReason? = issue,
    uploaded: UploadState = this.uploaded,
    issueDate: LocalDateTime? = this.lastIssue,
    status: SourceBy = source,
    modifiedOn: LocalDateTime? = this.modifiedOn
): WaterSourceEntity = copy(
    lastSprayedOn = sprayedOn, lastSampledOn = sampledOn, lastTreatedOn = lastVisitedOn,
    photoUrl = remotePicture, localUri = localPicture, type = type, size = category,
    isShaded = isPermanent, isTemporary = hasLarvae, hasWater = hasPupae, isPolluted = isNatural,
    isVegetation = hasVegetation, depth = size, issue = lastIssue, uploaded = uploaded,
    lastIssue = issueDate, source = status, modifiedOn = modifiedOn
)

/** A source downloaded for village [taskId]; [assignmentId] is the task the server gave it. */
internal fun WaterSourceEntity(
    id: String, taskId: Long, assignmentId: Long?, chunkId: String, center: GeoPoint,
    polygon: List<GeoPoint>?, sprayedOn: LocalDateTime?, sampledOn: LocalDateTime?,
    lastVisitedOn: LocalDateTime?, remotePicture: Uri?, type: SourceType?, category: SourceSize?,
    hasLarvae: Boolean?, hasPupae: Boolean?, isNatural: Boolean?, isPermanent: Boolean?,
    hasVegetation: Boolean?, size: Int?, lastIssue: IssueReason?, uploaded: UploadState,
    issueDate: LocalDateTime?, status: SourceBy, createdOn: LocalDateTime, modifiedOn: LocalDateTime
): WaterSourceEntity = WaterSourceEntity(
    id, taskId, chunkId, center, polygon, sprayedOn, sampledOn, lastVisitedOn, remotePicture, null,
    type, category, isPermanent, hasLarvae, hasPupae, isNatural, hasVegetation, size, lastIssue,
    uploaded, DownloadState.IDLE, issueDate, status,
    taskId = assignmentId, createdOn = createdOn, modifiedOn = modifiedOn
)

/** The stored row of a domain source: the reverse of CampaignMapper.toEntity. */
internal fun fromWaterSource(source: WaterSource): WaterSourceEntity = WaterSourceEntity(
    source.id, source.villageId, source.chunkId, source.center?.let { GeoPoint(it.latitude, it.longitude) },
    source.polygon?.map { GeoPoint(it.latitude, it.longitude) }, source.lastSprayed, source.lastSampled,
    source.lastTreated, source.photoUrl, source.localPhoto, source.type?.toWaterSourceTypeDb(),
    source.size?.toSize(), source.isShaded, source.isTemporary, source.hasWater, source.isPolluted,
    source.isVegetation, source.depth, source.issue?.toReason(),
    if (source.isUploaded) UploadState.Uploaded else UploadState.Pending,
    DownloadState.valueOf(source.downloadState.name), source.lastIssue, SourceBy.valueOf(source.source.name),
    taskId = source.taskId, createdOn = source.createdOn, modifiedOn = source.lastUpdated
)

internal suspend fun WorkDao.insertAll(vararg entities: WaterSourceEntity) = insertAll(entities)
internal suspend fun WorkDao.updateAll(vararg entities: WaterSourceEntity) = updateAll(entities)

internal fun WaterSourceEntity.toEntity(): WaterSource = CampaignMapper.toEntity(this)

/** The domain copy with a new state ([priority]) and actions. */
internal fun WaterSource.copy(priority: Int = state, actions: List<ReportedAction>? = this.actions): WaterSource =
    WaterSource.copy(this, priority, actions, 0x77FFFFF)

internal object WaterSourceStatusDb {
    fun fromValue(value: String?): SourceBy = SourceBy.Companion.parse(value)
}

// A report row: workId = id, startTime = taskId, state = issue, detail = location.
internal val WaterSourceReport.id: String get() = workId
internal val WaterSourceReport.taskId: Long? get() = startTime
internal val WaterSourceReport.issue: IssueReason? get() = state
internal val WaterSourceReport.location: GeoPoint? get() = detail

/** A new report with a fresh id, not uploaded. */
internal fun WaterSourceReport(
    waterSourceId: String, taskId: Long, actionType: WorkEntity.ActionType, location: GeoPoint,
    samples: List<List<Int>> = emptyList(), reportedOn: LocalDateTime
): WaterSourceReport = WaterSourceReport(
    UUID.randomUUID().toString(), waterSourceId, taskId, null, actionType, location, false, samples, null, reportedOn
)

/** A pending work; [waterSourceTaskId] is the village of the source. */
internal fun WorkEntity(
    id: String, waterSourceId: String, latitude: Double?, longitude: Double?, actionType: Int,
    createdAt: LocalDateTime, waterSourceType: SourceType?, samples: List<List<Int>>, chunkId: String,
    waterSourceTaskId: Long, location: GeoPoint, taskId: Long, issue: IssueReason? = null
): WorkEntity = WorkEntity(
    id, waterSourceId, latitude, longitude, actionType, createdAt, waterSourceType, null, null, null, null,
    null, null, null, samples, null, null, chunkId, null, null, waterSourceTaskId, issue, location, taskId
)

// The server's source: lastSprayedOn = sprayedOn, ..., feature = polygon, images = pictures.
internal val RemoteWaterSource.sprayedOn: Long? get() = lastSprayedOn
internal val RemoteWaterSource.sampledOn: Long? get() = lastSampledOn
internal val RemoteWaterSource.issueDate: Long? get() = lastIssuedOn
internal val RemoteWaterSource.issue: String? get() = lastIssue
internal val RemoteWaterSource.polygon: String? get() = feature
internal val RemoteWaterSource.pictures: List<String>? get() = images
internal val RemoteWaterSource.category: String? get() = size
internal val RemoteWaterSource.isPermanent: Boolean? get() = isShaded
internal val RemoteWaterSource.hasLarvae: Boolean? get() = temporary
internal val RemoteWaterSource.hasPupae: Boolean? get() = hasWater
internal val RemoteWaterSource.isNatural: Boolean? get() = isPolluted
internal val RemoteWaterSource.hasVegetation: Boolean? get() = isVegetation
internal val RemoteWaterSource.status: String? get() = sourceBy

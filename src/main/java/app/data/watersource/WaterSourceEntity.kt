package app.data.watersource

import al.SourceSize
import al.SourceType
import al.WaterSourceIssue
import android.net.Uri
import app.village.DownloadState
import geo.GeoPoint
import org.threeten.bp.LocalDateTime

/** One row of WaterSources (read through NotDeletedWaterSourceEntity when not deleted). */
data class WaterSourceEntity(
    @JvmField val sourceId: String,
    @JvmField val villageId: Long,
    @JvmField val chunkId: String,
    @JvmField val center: GeoPoint?,
    @JvmField val polygon: List<GeoPoint>?,
    @JvmField val lastSprayedOn: LocalDateTime?,
    @JvmField val lastSampledOn: LocalDateTime?,
    @JvmField val lastTreatedOn: LocalDateTime?,
    @JvmField val photoUrl: Uri?,
    @JvmField val localUri: Uri?,
    @JvmField val type: SourceType?,
    @JvmField val size: SourceSize?,
    @JvmField val isShaded: Boolean?,
    @JvmField val isTemporary: Boolean?,
    @JvmField val hasWater: Boolean?,
    @JvmField val isPolluted: Boolean?,
    @JvmField val isVegetation: Boolean?,
    @JvmField val depth: Int?,
    @JvmField val issue: WaterSourceIssue?,
    @JvmField val uploaded: UploadState,
    @JvmField val downloadState: DownloadState?,
    @JvmField val lastIssue: LocalDateTime?,
    @JvmField val source: WaterSource,
    @JvmField val isDeleted: Boolean = false,
    @JvmField val deletedOn: LocalDateTime? = null,
    @JvmField val taskId: Long?,
    @JvmField val createdOn: LocalDateTime?,
    @JvmField val modifiedOn: LocalDateTime?
)

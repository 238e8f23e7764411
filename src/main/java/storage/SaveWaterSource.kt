package storage

import al.SourceSize
import app.data.watersource.UploadState
import app.data.watersource.WaterSource
import app.data.watersource.WaterSourceEntity
import app.village.DownloadState
import com.brirador.app.data.persistance.db.table.work.WorkEntity
import com.brirador.app.screen.add_water_source.AddWaterSourceViewModel
import geo.GeoPoint
import java.util.UUID

/**
 * Stores the new water source with the wizard's answers, in the chunk picked for the chosen point,
 * and queues its report as pending work for upload; a source the sprayer sprayed is marked so.
 */
suspend fun AddWaterSourceViewModel.saveWaterSource() {
    val id = UUID.randomUUID().toString()
    val now = job
    val point = GeoPoint(latLong.latitude(), latLong.longitude())
    val type = waterSourceType?.toWaterSourceTypeDb()
    val size = waterSourceSize?.let { SourceSize.valueOf(it.name) }
    db.waterSourceDao().insertAll(
        arrayOf(
            WaterSourceEntity(
                id, villageId, selectedArea.id, point, null, null, null, null, null,
                imageUri, type, size, isShaded, isTemporary, null, isPolluted, hasVegetation, depth,
                null, UploadState.Pending, DownloadState.IDLE, null, WaterSource.APP, taskId = taskId,
                createdOn = now, modifiedOn = now
            )
        )
    )
    workRepo.insert(
        WorkEntity(
            UUID.randomUUID().toString(), id, latLong.latitude(), latLong.longitude(),
            WorkEntity.ActionType.REPORT.value, now, type, isShaded, isTemporary, size, null,
            isPolluted, hasVegetation, depth, emptyList<List<Int>>(), imageUri, null,
            selectedArea.id, null, null, villageId, null, point, taskId
        )
    )
    if (action == AddWaterSourceViewModel.Action.SPRAYED) waterSourceRepo.updatePosition(id, taskId, latLong)
}

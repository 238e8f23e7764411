package com.brirador.app.screen.add_water_source

import al.SourceSize
import al.SourceType
import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.campaign.WaterSourceRepository
import app.campaign.WaterSourceSize
import app.chunks.ApprovalStatus
import app.chunks.ChunkEntity
import app.repo.chunk.ChunkRepoImpl
import app.task.data.TaskEntity
import app.task.data.TaskStatus
import work.WorkKind
import app.village.DownloadState
import app.village.VillageEntity
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.brirador.app.data.persistance.db.table.work.WorkEntity
import com.brirador.app.repo.water_source.WaterSourceType
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import com.mapbox.geojson.Point
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import storage.saveWaterSource
import work.repository.WorkRepositoryImpl
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddWaterSourceSaveTest {
    @Test
    fun sizeStepSavesTheAnswersInThePointsChunkAndQueuesTheReport() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, BriraDorDatabase::class.java).allowMainThreadQueries().build()
        db.villageDao().insertVillages(VillageEntity(7L, "v", "[]", DownloadState.DOWNLOADED, 0, 0, 0, 0, null, null, null, "lead", null, 1))
        val t = LocalDateTime.of(2026, 5, 1, 9, 0)
        db.taskDao().insertTasks(arrayOf(TaskEntity(3L, 7L, WorkKind.SURVEY, TaskStatus.values()[0], t.toLocalDate(), t.toLocalDate(), null, null, false, 0, t, false)))
        // Two chunks of village 7; the point (lng 1.5, lat 0.5) lies in c2 only.
        for ((id, west) in listOf("c1" to 0.0, "c2" to 1.0)) db.chunkDao().insertChunks(arrayOf(
            ChunkEntity(id, 7L, LocalDateTime.of(2026, 5, 1, 9, 0), false, west + 1, west + 1, 0.0, 1.0, west, west, 0.0, 1.0, ApprovalStatus.values()[0])))
        val photo = Uri.parse("file:///photos/new.jpg")
        val handle = SavedStateHandle(mapOf(
            "taskId" to 3L, "villageId" to 7, "latLong" to Point.fromLngLat(1.5, 0.5), "workType" to WorkTypeViewLayer.SURVEY,
            "imageUri" to photo, "waterSourceType" to WaterSourceType.POND, "isShaded" to true, "isTemporary" to false,
            "isPolluted" to true, "hasVegetation" to false, "depth" to 2, "waterSourceSize" to WaterSourceSize.SMALL))
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WaterSourceRepository::class.java)) { _, _, _ -> error("not used") }
        val vm = AddWaterSourceViewModel(app, db, ChunkRepoImpl(db), WorkRepositoryImpl(db), unused as WaterSourceRepository, handle)
        var tries = 0
        while (runCatching { vm.selectedArea }.isFailure && tries++ < 100) Thread.sleep(20)

        vm.saveWaterSource()

        val source = db.waterSourceDao().getAll().single()
        assertEquals("c2", source.chunkId)
        assertEquals(listOf(SourceType.POND, SourceSize.SMALL, true, false, true, false, 2, photo, 3L),
            listOf(source.type, source.size, source.isShaded, source.isTemporary, source.isPolluted, source.isVegetation, source.depth, source.localUri, source.taskId))
        val work = db.workDao().getAllWorks().single()
        assertEquals(listOf(source.sourceId, WorkEntity.ActionType.REPORT.value, SourceType.POND, 2, 3L),
            listOf(work.waterSourceId, work.action, work.waterType, work.depth, work.taskId))
        db.close()
    }
}

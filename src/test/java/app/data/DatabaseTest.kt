package app.data

import al.SourceType
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.chunks.ApprovalStatus
import app.chunks.ChunkEntity
import app.data.watersource.UploadState
import app.data.watersource.WaterSource
import app.data.watersource.WaterSourceEntity
import app.data.watersource.WaterSourceReport
import app.village.DownloadState
import app.village.VillageEntity
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.brirador.app.data.persistance.db.table.work.WorkEntity
import geo.GeoPoint
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    private lateinit var db: BriraDorDatabase
    private val now = LocalDateTime.of(2026, 5, 1, 10, 30)

    @Before
    fun open() {
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BriraDorDatabase::class.java, "brirador.db")
            .allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    private fun source(id: String) = WaterSourceEntity(
        id, 7L, "c1", GeoPoint(31.5, 34.9), listOf(GeoPoint(31.5, 34.9), GeoPoint(31.6, 35.0)),
        null, null, null, null, null, SourceType.POND, null, true, null, null, null, null, 3,
        null, UploadState.Pending, DownloadState.IDLE, null, WaterSource.APP, false, null, null, now, now
    )

    @Test
    fun waterSourcesWithActionsAndWorksRoundTripAndClear() = runBlocking {
        db.villageDao().insertVillages(VillageEntity(7L, "v", "[]", DownloadState.DOWNLOADED, 0, 0, 0, 0, null, null, null, "lead", null, 1))
        db.chunkDao().insertChunks(arrayOf(ChunkEntity("c1", 7L, now, true, 1.0, 1.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0, ApprovalStatus.values()[0])))
        db.waterSourceDao().insertAll(arrayOf(source("s1")))
        db.waterSourceDao().insert(
            WaterSourceReport("a1", "s1", null, null, WorkEntity.ActionType.values()[0], GeoPoint(31.5, 34.9), false, listOf(listOf(1, 2, 3, 4, 5)), null, now)
        )

        assertEquals(source("s1"), db.waterSourceDao().findById("s1"))
        val withActions = db.waterSourceDao().getReportsBySource(7L).single()
        assertEquals(listOf(listOf(1, 2, 3, 4, 5)), withActions.actions.single().samples)
        assertEquals(1, db.waterSourceDao().getPending().size)

        val work = WorkEntity("w1", "s1", 31.5, 34.9, 2, now, SourceType.POND, true, null, null, null, null, null, 3,
            listOf(listOf(0, 1, 0, 0, 0)), null, null, "c1", null, null, 7L, null, GeoPoint(31.5, 34.9), 0L)
        db.workDao().insert(work)
        assertEquals(listOf(work), db.workDao().getWorksByQuery("s1", 2))

        db.clearAllTables()
        assertTrue(db.waterSourceDao().getAll().isEmpty())
        assertTrue(db.workDao().getAllWorks().isEmpty())
        assertTrue(db.villageDao().loadAllVillages().isEmpty())
    }
}

/*
 * Stores one not-approved chunk for village 7, has ChunkRepoImpl save it as approved a day later,
 * and reads it back through getChunks as a work area. The checks cover the new status and time,
 * and confirm that the area's bounds hold a point inside the chunk's box but not a point east of
 * it.
 */
package app.repo

import android.app.Application
import androidx.room.Room
import app.chunks.ApprovalStatus
import app.chunks.ChunkEntity
import app.repo.chunk.ChunkRepoImpl
import app.repo.chunk.ChunkType
import app.village.DownloadState
import app.village.VillageEntity
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.mapbox.geojson.Point
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChunkRepoImplTest {
    @Test
    fun savedChunkStatusIsReadBackAsAWorkArea() = runBlocking {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BriraDorDatabase::class.java, "brirador.db")
            .allowMainThreadQueries().build()
        val then = LocalDateTime.of(2026, 5, 1, 8, 0)
        // Village 7 goes in first so the chunk's village id matches a stored village.
        db.villageDao().insertVillages(VillageEntity(7L, "v", "[]", DownloadState.DOWNLOADED, 0, 0, 0, 0, null, null, null, "", null, 1))
        // top right (31.1, 34.1), top left (31.1, 34.0), bottom right (31.0, 34.1), bottom left (31.0, 34.0)
        db.chunkDao().insertChunks(arrayOf(ChunkEntity("c1", 7L, then, false, 34.1, 34.1, 31.0, 31.1, 34.0, 34.0, 31.0, 31.1, ApprovalStatus.NOT_APPROVED)))
        val repo = ChunkRepoImpl(db)

        // The stored row starts as NOT_APPROVED, so an APPROVED result can only come from this
        // save.
        repo.saveChunk(7L, "c1", ChunkType.APPROVED, then.plusDays(1))

        val area = repo.getChunks(7L).single()
        assertEquals(ChunkType.APPROVED, area.status)
        assertEquals(then.plusDays(1), area.lastUpdated)
        // Point.fromLngLat takes longitude first: 34.05, 31.05 lies inside 34.0 to 34.1 by 31.0 to
        // 31.1, while 34.2 lies east of the box.
        assertTrue(area.bounds.contains(Point.fromLngLat(34.05, 31.05)))
        assertFalse(area.bounds.contains(Point.fromLngLat(34.2, 31.05)))
        db.close()
    }
}

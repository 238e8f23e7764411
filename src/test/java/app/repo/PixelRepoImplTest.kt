/*
 * Checks PixelRepoImpl's upload bookkeeping. A pixel inserted for an approved chunk of village 7
 * under task 3 is listed as unuploaded, and updateChunk with the pixel id and the task id marks it
 * uploaded, which drops it from that list. The database holds the village, chunk and task rows the
 * pixel names, and a TaskRepo object answers every lookup with the same task 3.
 */
package app.repo

import android.app.Application
import androidx.room.Room
import app.chunks.ApprovalStatus
import app.chunks.ChunkEntity
import app.repo.pixel.Pixel
import app.repo.pixel.PixelRepoImpl
import app.task.Task
import app.task.TaskRepo
import app.task.data.TaskEntity
import app.task.data.TaskStatus
import app.village.DownloadState
import app.village.VillageEntity
import com.brirador.app.data.persistance.db.BriraDorDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import location2.LatLongLocation
import location2.VisitType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import work.WorkKind

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PixelRepoImplTest {
    private val now = LocalDateTime.of(2026, 5, 1, 8, 0)
    /**
     * Task 3 in village 7, matching the TaskEntity stored below, so the repository's task lookups
     * and the database agree.
     */
    private val task = Task(3L, 7L, "v", null, VisitType.SURVEY, 1, LocalDate.of(2026, 5, 1), LocalDate.of(2026, 5, 9),
        false, null, null, now, null, false, emptyList<Any>())

    private val tasks = object : TaskRepo {
        override suspend fun getAllTasks(): List<Task> = listOf(task)
        override suspend fun getTaskById(taskId: Long): Task = task
        override suspend fun getSummary() = Unit
        override fun stopTask(taskId: Long) = Unit
        // Both observe methods throw, so the test fails if the repository tries to observe tasks.
        override fun observeTask(status: Boolean, date: Boolean): Flow<Task> = throw UnsupportedOperationException()
        override fun startTask(taskId: Long) = Unit
        override suspend fun getFirstTaskAsync(): Task = task
        override suspend fun getTaskIds(): List<Long> = listOf(7L)
        override fun observeTasks(date: Boolean): Flow<List<Task>> = throw UnsupportedOperationException()
    }

    @Test
    fun pixelsAreStoredThenMarkedUploaded() = runBlocking {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BriraDorDatabase::class.java, "brirador.db")
            .allowMainThreadQueries().build()
        db.villageDao().insertVillages(VillageEntity(7L, "v", "[]", DownloadState.DOWNLOADED, 0, 0, 0, 0, null, null, null, "", null, 1))
        // The chunk row is APPROVED and belongs to village 7, the same village as the pixel.
        db.chunkDao().insertChunks(arrayOf(ChunkEntity("c1", 7L, now, true, 1.0, 1.0, 0.0, 1.0, 0.0, 0.0, 0.0, 1.0, ApprovalStatus.APPROVED)))
        db.taskDao().insertTasks(arrayOf(TaskEntity(3L, 7L, WorkKind.SURVEY, TaskStatus.WIP, LocalDate.of(2026, 5, 1), LocalDate.of(2026, 5, 9), null, null, false, 0, now, true)))
        val repo = PixelRepoImpl(db, tasks)
        // One location fills all five location arguments.
        val p = LatLongLocation(31.5, 34.5)

        // Pixel c1--4 names chunk c1, task 3 and village 7. Its last flag is false, and the next
        // read lists it as not uploaded.
        repo.insert(Pixel("c1--4", 4, "c1", p, p, p, p, p, true, now, "36R", null, 3L, 7L, false))

        val pending = repo.getUnuploadedPixels().single()
        assertEquals("c1--4", pending.pixelId)
        assertEquals(7L, pending.villageId)
        repo.updateChunk("c1--4", 3L)
        assertTrue(repo.getUnuploadedPixels().isEmpty())
        assertTrue(repo.getAllPixels().single().isUploaded)
        db.close()
    }
}

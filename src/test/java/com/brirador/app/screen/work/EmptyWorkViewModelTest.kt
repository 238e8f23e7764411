/*
 * Checks where EmptyWorkViewModel sends the user. Each test seeds one village and one spray task
 * in a fresh in-memory Room database and builds real campaign and task repositories over it. It
 * then waits for the view model's first Success state. A WIP task, or a pending task started
 * through the task repository first, comes back as the state's task. A pending task left alone
 * gives a Success with no task.
 */
package com.brirador.app.screen.work

import android.app.Application
import androidx.room.Room
import app.api.CampaignApi
import app.campaign2.CampaignRepoImpl
import app.task.TaskRepoImpl
import app.task.data.TaskEntity
import app.task.data.TaskStatus
import app.village.DownloadState
import app.village.VillageEntity
import app.work.TaskResult
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.brirador.app.screen.SQUARE
import com.brirador.app.screen.SignInStore
import com.brirador.app.screen.storedVillages
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import retrofit2.Retrofit
import task.assignment.AssignmentApi
import work.WorkKind

/** Where empty work sends the user: the started task's work, or else the task list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmptyWorkViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance for each test, so every test gets its own database and the
     * fixed ids 7 and 3 never collide. allowMainThreadQueries lets the DAO calls run on the test
     * thread inside runBlocking.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, BriraDorDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() = db.close()


    /**
     * Seeds village 7 and its task 3, due in five days, with the given status, then returns the
     * first Success the view model emits; with start = true the task is started before the view
     * model exists.
     */
    private fun routeWith(status: TaskStatus, start: Boolean = false): TaskResult.Success = runBlocking {
        db.villageDao().insertVillages(VillageEntity(7L, "v", SQUARE, DownloadState.DOWNLOADED, 0, 0, 0, 0, null, null, null, "lead", null, 0))
        db.taskDao().insertTasks(arrayOf(TaskEntity(3L, 7L, WorkKind.SPRAY, status, LocalDate.now(), LocalDate.now().plusDays(5), null, null, false, 1, LocalDateTime.now(), true, null)))
        // No call reaches the server in these paths.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").build()
        val prefs = SignInStore()
        val campaignRepo = CampaignRepoImpl(prefs, retrofit.create(CampaignApi::class.java), db)
        val taskRepo = TaskRepoImpl(prefs, campaignRepo, retrofit.create(AssignmentApi::class.java), db)
        // As the tasks list's start dialog does.
        if (start) {
            taskRepo.startTask(3L)
            // startTask returns before its write; the task reads as started (1) once it lands.
            withTimeout(10_000) { taskRepo.observeTasks(false).first { it.single().status == 1 } }
        }
        // The view model is built only after any start has landed, so its first read of the tasks
        // already sees the final status.
        val viewModel = EmptyWorkViewModel(app, taskRepo, storedVillages(db))
        // Each wait fails the test with a timeout after 10 s instead of hanging. The cast cannot
        // fail because first matches only Success values.
        withTimeout(10_000) { viewModel.state.first { it is TaskResult.Success } as TaskResult.Success }
    }

    /**
     * The task is already WIP with no start call, so its id 3 is the one routed to.
     */
    @Test
    fun aStartedTaskOpensWork() = assertEquals(3L, routeWith(TaskStatus.WIP).task!!.id)

    @Test
    fun startingThePendingTaskOpensWork() = assertEquals(3L, routeWith(TaskStatus.PENDING, start = true).task!!.id)

    /**
     * A null task is how the state routes to the task list.
     */
    @Test
    fun aPendingTaskOpensTheTaskList() = assertNull(routeWith(TaskStatus.PENDING).task)
}

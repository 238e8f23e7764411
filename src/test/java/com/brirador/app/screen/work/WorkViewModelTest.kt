/*
 * Builds a WorkViewModel over an in-memory Room database with real task, chunk, house, pixel and
 * base repositories. The campaign repository answers with one fixed campaign. VillageDao and
 * WaterSourceRepository are reflection proxies built by answering, whose every call returns a
 * value chosen by method name. The single test seeds a pending survey task with one house, then
 * drives startTask and markComplete. After each step it polls viewState with waitFor.
 */
package com.brirador.app.screen.work

import android.app.Application
import android.content.Context
import androidx.room.Room
import app.campaign.WaterSourceRepository
import app.campaign2.Campaign
import app.campaign2.CampaignRepo
import app.house.HouseEntity
import app.house.HouseStatus
import app.map.HouseType
import app.repo.chunk.ChunkRepoImpl
import app.repo.house.HouseRepoImpl
import app.repo.pixel.PixelRepoImpl
import app.repo.village.VillageDao
import app.task.TaskRepoImpl
import app.task.data.TaskEntity
import app.task.data.TaskStatus
import app.user.UserPreferences
import app.village.DownloadState
import app.village.VillageEntity
import app.work.WorkViewState
import com.brirador.app.data.RepoImpl
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import geo.GeoPoint
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import retrofit2.Retrofit
import task.assignment.AssignmentApi
import village.house.HouseApi
import work.WorkKind
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Method names called on the VillageDao proxy, in call order; the final assertion looks for
     * markSurveyComplete here.
     */
    private val completed = mutableListOf<String>()

    /** Water sources and villages come from repositories not yet in the build: answered here. */
    private inline fun <reified T> answering(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun startThenCompleteChangesTheTaskState() = runBlocking {
        // Crashlytics collection is turned off before FirebaseCrashlytics.getInstance is used for
        // UserPreferences below.
        app.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
            .putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        // The default FirebaseApp can only be initialised once per process, so it is initialised
        // only when none exists yet.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val db = Room.inMemoryDatabaseBuilder(app, BriraDorDatabase::class.java).allowMainThreadQueries().build()
        val now = LocalDateTime.of(2026, 5, 1, 8, 0)
        val border = """{"type":"Polygon","coordinates":[[[34.0,31.0],[35.0,31.0],[35.0,32.0],[34.0,32.0],[34.0,31.0]]]}"""
        db.villageDao().insertVillages(VillageEntity(7L, "v", border, DownloadState.DOWNLOADED, 0, 0, 0, 0, null, null, null, "", null, 1))
        db.taskDao().insertTasks(arrayOf(TaskEntity(3L, 7L, WorkKind.SURVEY, TaskStatus.PENDING, LocalDate.of(2026, 5, 1), LocalDate.of(2026, 5, 9), null, null, false, 0, now, true)))
        db.houseDao().insertWithAction(9L, "tester", arrayOf(HouseEntity("h1", null, 3L, 7L, GeoPoint(31.5, 34.5), false, HouseStatus.NOT_AT_HOME, now, now)))
        // A preferences file named user holds the signed-in id 9 and name that UserPreferences
        // reads.
        val prefs = app.getSharedPreferences("user", Context.MODE_PRIVATE)
        prefs.edit().putLong("user.id", 9L).putString("user.name", "tester").commit()
        val user = UserPreferences(prefs, FirebaseCrashlytics.getInstance())
        val campaign = Campaign(1L, "c", Duration.ofDays(7), Duration.ofDays(7), 20, 50, listOf(WorkKind.SURVEY), 16, 1, 2, 3, 4)
        // Every campaign call answers at once: the same campaign, no deleted water sources, and a
        // sync that does nothing.
        val campaigns = object : CampaignRepo {
            override fun getCampaignFlow() = flowOf<Campaign?>(campaign)
            override suspend fun getDeletedWaterSourcesAsync() = emptyList<String>()
            override suspend fun syncAsync() = Unit
            override suspend fun getCampaignAsync() = campaign
        }
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()
        val tasks = TaskRepoImpl(user, campaigns, retrofit.create(AssignmentApi::class.java), db)
        // Proxy.newProxyInstance needs T to be an interface. Every call on the proxy, including
        // toString and equals, goes to answer with only the method name.
        val vm = WorkViewModel(
            app, campaigns, ChunkRepoImpl(db),
            answering<VillageDao> { completed += it; Unit }, tasks,
            answering<WaterSourceRepository> { if (it == "observeByTask") flowOf(emptyList<Any>()) else emptyFlow<Any>() },
            HouseRepoImpl(db, retrofit.create(HouseApi::class.java), user), PixelRepoImpl(db, tasks), RepoImpl(db), user,
            FirebaseRemoteConfig.getInstance(),
        )

        val shown = waitFor { vm.viewState.value as? WorkViewState.Success }
        assertEquals(listOf("h1"), shown.houses.map { it.houseId })
        // The stored NOT_AT_HOME status maps to the map's NOT_AT_HOME house type.
        assertEquals(HouseType.NOT_AT_HOME, shown.houses[0].state)

        vm.startTask()
        // Status 1 in the shown task marks it as started; the stored row is then WIP.
        waitFor { (vm.viewState.value as? WorkViewState.Success)?.takeIf { it.task.status == 1 } }
        assertEquals(TaskStatus.WIP, db.taskDao().getTaskById(3L).status)

        vm.markComplete(true)
        // Completing the task moves the state to TasksCompleted, still carrying task 3.
        val done = waitFor { vm.viewState.value as? WorkViewState.TasksCompleted }
        assertEquals(3L, done.task!!.id)
        // For this survey task, completion reaches VillageDao as markSurveyComplete.
        assertTrue("markSurveyComplete" in completed)
    }

    /**
     * Reads up to 150 times, 20 ms apart (about 3 s). Because repeat is inline, return it leaves
     * waitFor with the first non-null value.
     */
    private suspend fun <T : Any> waitFor(read: suspend () -> T?): T {
        // Thread.sleep blocks the calling thread between reads instead of suspending it.
        repeat(150) { read()?.let { return it }; Thread.sleep(20) }
        throw AssertionError("not reached")
    }
}

/*
 * Builds a HousesViewModel over an in-memory Room database seeded with one downloaded village, one
 * survey task in progress and one surveyed house, plus user preferences naming user 9 "tester", a
 * stub campaign repository and a Retrofit on a local base URL. Each test calls viewModel() first,
 * which also sets db, then drives the view model and polls the database or its state flow with
 * waitFor until the expected result appears.
 */
package com.brirador.app.screen.houses

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.campaign2.Campaign
import app.campaign2.CampaignRepo
import app.house.HouseActionEntity
import app.house.HouseEntity
import app.house.HouseStatus
import app.repo.house.HouseRepoImpl
import app.repo.house.HouseStatus as Status
import app.task.TaskRepoImpl
import app.task.data.TaskEntity
import app.task.data.TaskStatus
import app.village.DownloadState
import app.village.VillageEntity
import app.user.UserPreferences
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.patloew.colocation.CoLocation
import houselist.HousesState
import geo.GeoPoint
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import retrofit2.Retrofit
import task.assignment.AssignmentApi
import work.WorkKind
import village.house.HouseApi

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HousesViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Assigned only inside viewModel(), so tests may read it only after that call.
     */
    private lateinit var db: BriraDorDatabase

    private fun viewModel(): HousesViewModel = runBlocking {
        // Crashlytics stays off, so starting Firebase reaches no server.
        app.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
            .putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        // initializeApp on an existing default app throws, so it runs only when none is
        // registered.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        db = Room.inMemoryDatabaseBuilder(app, BriraDorDatabase::class.java).allowMainThreadQueries().build()
        // Fixed clock for the seed rows, so the stored times do not depend on when the test runs.
        val now = LocalDateTime.of(2026, 5, 1, 8, 0)
        // BORDER is GeoJSON, longitude first, so this village spans longitudes 34–35 and latitudes
        // 31–32.
        db.villageDao().insertVillages(VillageEntity(7L, "v", BORDER, DownloadState.DOWNLOADED, 0, 0, 0, 0, null, null, null, "", null, 1))
        db.taskDao().insertTasks(arrayOf(TaskEntity(3L, 7L, WorkKind.SURVEY, TaskStatus.WIP, LocalDate.of(2026, 5, 1), LocalDate.of(2026, 5, 9), null, null, false, 0, now, true)))
        // House h1 belongs to task 3 on village 7; user id 9 and name "tester" match the
        // preferences written below.
        db.houseDao().insertWithAction(9L, "tester", arrayOf(HouseEntity("h1", null, 3L, 7L, GeoPoint(31.5, 34.9), false, HouseStatus.SURVEYED, now, now)))
        val prefs = app.getSharedPreferences("user", Context.MODE_PRIVATE)
        prefs.edit().putLong("user.id", 9L).putString("user.name", "tester").commit()
        val user = UserPreferences(prefs, FirebaseCrashlytics.getInstance())
        // getCampaignAsync throws, so any path reaching it fails the test rather than receiving a
        // made-up campaign.
        val campaigns = object : CampaignRepo {
            override fun getCampaignFlow() = emptyFlow<Campaign?>()
            override suspend fun getDeletedWaterSourcesAsync() = emptyList<String>()
            override suspend fun syncAsync() = Unit
            override suspend fun getCampaignAsync(): Campaign = throw UnsupportedOperationException()
        }
        // Retrofit requires a base URL; no converter is added.
        val retrofit = Retrofit.Builder().baseUrl("http://localhost/").build()
        HousesViewModel(
            app, HouseRepoImpl(db, retrofit.create(HouseApi::class.java), user),
            TaskRepoImpl(user, campaigns, retrofit.create(AssignmentApi::class.java), db),
            CoLocation.from(app), FirebaseRemoteConfig.getInstance(), SavedStateHandle(),
        )
    }

    @Test
    fun statusFromTheDialogIsSavedAsAHouseAction() = runBlocking {
        val vm = viewModel()
        vm.saveHouse("h1", 3L, Status.NOT_AT_HOME)

        // saveHouse is not awaited, so the stored NOT_AT_HOME action is polled for.
        val action = waitFor { db.houseDao().getActions().firstOrNull { it.status == HouseStatus.NOT_AT_HOME } }
        assertEquals(3L, action.taskId)
        // The creator name comes from the "user.name" preference, not from an argument to
        // saveHouse.
        assertEquals("tester", action.createdByName)
    }

    @Test
    fun housesAreListedNearestFirstAndABlockedHouseCannotBeReportedNotAtHome() = runBlocking {
        // The device's fix, given to the host's location manager.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location("gps").apply { latitude = 31.6; longitude = 34.9 })
        val vm = viewModel()
        val now = LocalDateTime.of(2026, 5, 1, 9, 0)
        db.houseDao().insertWithAction(9L, "tester", arrayOf(HouseEntity("h2", null, 3L, 7L, GeoPoint(31.6, 34.9), false, HouseStatus.ACCESS_DENIED, now, now)))
        // Gives h2 an ACCESS_DENIED action by user 9 on task 3, in addition to its status.
        db.houseDao().insertAction(HouseActionEntity(3L, "h2", HouseStatus.ACCESS_DENIED, 9L, "tester"))

        vm.loadHouses()

        // Success can be emitted before distances are filled, so only a list where every house has
        // a distance is accepted.
        val houses = waitFor { (vm.stateFlow.value as? HousesState.Success)?.houses?.takeIf { list -> list.all { it.distance != null } } }
        assertEquals(listOf("h2", "h1"), houses.map { it.id })
        // h2 is ACCESS_DENIED, so its not-at-home report is hidden; the surveyed h1 keeps it.
        assertEquals(listOf(false, true), houses.map { it.isReportNotHomeVisible })
    }

    private suspend fun <T : Any> waitFor(read: suspend () -> T?): T {
        // Up to 100 reads 20 ms apart, about 2 s; the first non-null result is returned at once.
        repeat(100) { read()?.let { return it }; Thread.sleep(20) }
        throw AssertionError("not stored")
    }

    private companion object {
        const val BORDER = """{"type":"Polygon","coordinates":[[[34.0,31.0],[35.0,31.0],[35.0,32.0],[34.0,32.0],[34.0,31.0]]]}"""
    }
}

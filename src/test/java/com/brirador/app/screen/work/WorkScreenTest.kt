/*
 * Starts MainActivity against a local CampaignServer, with a stored signed-in user and a WIP task
 * in the on-disk database. It checks that the work fragment's houses source holds the one seeded
 * house. Preferences, permissions and database rows are all written before the activity is built,
 * and the database is closed first. The test then polls the main looper until the houses source
 * has features.
 */
package com.brirador.app.screen.work

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.navigation.Navigation
import androidx.room.Room
import app.campaign3.CampaignEntity
import app.house.HouseEntity
import app.house.HouseStatus
import app.task.data.TaskEntity
import app.task.data.TaskStatus
import app.village.DownloadState
import app.village.VillageEntity
import com.brirador.app.R
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.brirador.app.screen.main.MainActivity
import com.google.firebase.FirebaseApp
import geo.GeoPoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import server.CampaignServer
import work.WorkKind

/** From the app's start with a stored user and a started task, the work screen maps the village's houses. */
@RunWith(RobolectricTestRunner::class)
class WorkScreenTest {
    @Test
    fun workScreenShowsTheVillagesHouses() {
        // Port 0 lets the server take any free port. Its base url goes into the brirador.serverUrl
        // system property before the app starts.
        val server = CampaignServer.start(0)
        System.setProperty("brirador.serverUrl", server.baseUrl())
        // finally stops the server even when an assertion or the setup fails.
        try {
            val app: Application = RuntimeEnvironment.getApplication()
            // Crashlytics collection is turned off in its own preferences before Firebase is
            // initialised.
            app.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE).edit()
                .putBoolean("firebase_crashlytics_collection_enabled", false).commit()
            // The default FirebaseApp can only be initialised once per process, so it is
            // initialised only when none exists yet.
            if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
            Settings.System.putInt(app.contentResolver, Settings.System.AIRPLANE_MODE_ON, 0)
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            // A stored id, name and token, so the app starts signed in as user 7.
            app.getSharedPreferences("com.brirador.app.prefs", Context.MODE_PRIVATE).edit()
                .putLong("user.id", 7L).putString("user.name", "tester").putString("user.token", "t").commit()
            // A named file database rather than an in-memory one, so the rows outlive db.close
            // below.
            val db = Room.databaseBuilder(app, BriraDorDatabase::class.java, "brirador.db").allowMainThreadQueries().build()
            val now = LocalDateTime.now()
            // GeoJSON orders positions as longitude, latitude, so this square spans longitude
            // 34–35 and latitude 31–32.
            val border = """{"type":"Polygon","coordinates":[[[34.0,31.0],[35.0,31.0],[35.0,32.0],[34.0,32.0],[34.0,31.0]]]}"""
            db.villageDao().insertVillages(VillageEntity(101L, "v", border, DownloadState.DOWNLOADED, 0, 0, 0, 0, null, null, null, "", null, 1))
            runBlocking { db.campaignDao().insert(CampaignEntity(1L, "c", 0, 0, 0, 10, 10, listOf(WorkKind.SPRAY), 18, 5, 10, 15, 20)) }
            // Task 3 in village 101 is already WIP, which is the started task the class comment
            // needs.
            runBlocking { db.taskDao().insertTasks(arrayOf(TaskEntity(3L, 101L, WorkKind.SPRAY, TaskStatus.WIP, LocalDate.now(), LocalDate.now().plusDays(7), now, null, false, 0, now, true))) }
            runBlocking { db.houseDao().insertWithAction(7L, "tester", arrayOf(HouseEntity("h1", null, 3L, 101L, GeoPoint(31.5, 34.5), false, HouseStatus.NOT_AT_HOME, now, now))) }
            db.close()

            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            var work: WorkFragment? = null
            // Polls up to 100 times, 20 ms apart. Each pass idles the main looper and looks again
            // for a WorkFragment whose houses source has features.
            repeat(100) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
                val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                work = host.childFragmentManager.fragments.firstOrNull() as? WorkFragment
                // runCatching covers a map binding or source not created yet.
                if (work != null && runCatching { work!!.mapFragment.housesGeoJsonSource.features().isNotEmpty() }.getOrNull() == true) return@repeat
            }
            assertEquals(R.id.work, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
            // Feature ids are the house ids, so exactly h1 must be mapped.
            assertEquals(listOf("h1"), work!!.mapFragment.housesGeoJsonSource.features().map { it.id() })
        } finally {
            server.stop()
        }
    }
}

package com.brirador.app.screen.daily_progress

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.Navigation
import app.campaign.WaterSourceIssue
import app.di.AppComponentImpl
import app.repo.house.HouseInput
import app.repo.house.HouseStatus
import app.sample.nav.SampleItem
import com.brirador.app.R
import com.brirador.app.service.SyncService
import com.brirador.app.screen.idleUntil
import com.brirador.app.screen.startApp
import com.brirador.app.screen.startSignedIn
import com.google.android.material.navigation.NavigationView
import com.mapbox.geojson.Point
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import location2.LatLongLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import server.CampaignServer

/**
 * From the app's start with a signed-in user whose sync brought the tasks and their villages: a
 * sample (task 1002, a sample task, started today), an issue and houses reported today show in the
 * day's counts, and the day before, without reports, shows zeros.
 */
@RunWith(RobolectricTestRunner::class)
class DailyProgressScreenTest {
    private val server = CampaignServer.start(0)

    @After
    fun tearDown() = server.stop()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id)?.text.toString()

    /** Starts the app with its user signed in and runs the sync it starts, until both villages are downloaded. */
    private fun startSynced(): Pair<AppComponentImpl, Activity> {
        val component = startSignedIn(server)
        val app = RuntimeEnvironment.getApplication()
        val activity = startApp()
        shadowOf(Looper.getMainLooper()).idle()
        val sync = shadowOf(app).nextStartedService
        assertEquals(SyncService::class.java.name, sync.component!!.className)
        Robolectric.buildService(SyncService::class.java, sync).create().startCommand(0, 1)
        val db = component.database.get()
        idleUntil { db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM Villages WHERE downloadState = 6").use { it.moveToFirst(); it.getLong(0) } == 2L }
        return component to activity
    }

    /** With a task started the app goes on to the work screen; the drawer opens the day's counts from there. */
    private fun openDailyProgress(activity: Activity) {
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        idleUntil { nav.currentDestination?.id == R.id.work }
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.daily_progress, 0)
    }

    @Test
    fun showsTheCountsOfADayWithReportsAndZerosForADayWithout() {
        val (component, activity) = startSynced()

        // The reports as the sample summary and the issue dialog store them (the repository fields' names lie).
        val sources = component.taskRepo.get()
        runBlocking(Dispatchers.IO) {
            component.workRepo.get().startTask(1002L)
            sources.updateArea("S-102-1", 1002L, listOf(SampleItem(1, 0, 0, 0, 0)), Point.fromLngLat(32.6, 0.33))
            sources.updateIssue("S-101-1", 1001L, WaterSourceIssue.NO_WATER, Point.fromLngLat(32.583, 0.317))
            // As the work screen reports houses (sign-in stores the name): access denied on another
            // worker's older house, and a new house.
            component.preferenceRepo.get().setName("Amina Field")
            val houses = component.assignmentRepo.get()
            houses.saveHouse("H-102-1", 1002L, HouseStatus.ACCESS_DENIED)
            val now = LocalDateTime.now()
            houses.insertAsync(arrayOf(HouseInput(HouseStatus.SURVEYED, 1002L, 102L, LatLongLocation(0.335, 32.607), false, now, now)))
        }
        openDailyProgress(activity)
        idleUntil { text(activity, R.id.txt_issued_water_sources) == "Water sources with issues: 1" }
        assertEquals(LocalDate.now().toString(), text(activity, R.id.txt_date))
        assertEquals("Water sources with issues: 1", text(activity, R.id.txt_issued_water_sources))
        assertEquals("Sampled water sources: 1", text(activity, R.id.txt_sampled_water_sources))
        // The older house is visited only; the new one is new and visited.
        assertEquals(listOf("New houses: 1", "Visited houses: 2"), listOf(text(activity, R.id.txt_new_houses), text(activity, R.id.txt_visited_houses)))

        // The day before: no reports, and the sample task had not started, so its count is hidden.
        val dayBefore = LocalDate.now().minusDays(1)
        activity.findViewById<TextView>(R.id.txt_date).performClick()
        idleUntil { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(dayBefore.year, dayBefore.monthValue - 1, dayBefore.dayOfMonth)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        idleUntil { text(activity, R.id.txt_date) == dayBefore.toString() }
        assertEquals(
            listOf("New water sources: 0", "Water sources with issues: 0", "New houses: 0", "Visited houses: 0"),
            listOf(R.id.txt_new_water_sources, R.id.txt_issued_water_sources, R.id.txt_new_houses, R.id.txt_visited_houses)
                .map { text(activity, it) })
        assertEquals(View.GONE, activity.findViewById<TextView>(R.id.txt_sampled_water_sources).visibility)
    }

    @Test
    fun aHouseAddedAndThenGivenAStatusTheSameDayCountsOnce() {
        val (component, activity) = startSynced()
        runBlocking(Dispatchers.IO) {
            component.workRepo.get().startTask(1002L)
            component.preferenceRepo.get().setName("Amina Field")
            // The user adds a house and, later that day, reports it surveyed.
            val houses = component.assignmentRepo.get()
            val seeded = houses.getAll().map { it.id }
            val now = LocalDateTime.now()
            houses.insertAsync(arrayOf(HouseInput(HouseStatus.NOT_AT_HOME, 1002L, 102L, LatLongLocation(0.335, 32.607), false, now, now)))
            houses.saveHouse(houses.getAll().single { it.id !in seeded }.id, 1002L, HouseStatus.SURVEYED)
        }
        openDailyProgress(activity)
        idleUntil { text(activity, R.id.txt_new_houses) == "New houses: 1" }
        assertEquals(listOf("New houses: 1", "Visited houses: 1"), listOf(text(activity, R.id.txt_new_houses), text(activity, R.id.txt_visited_houses)))
    }
}

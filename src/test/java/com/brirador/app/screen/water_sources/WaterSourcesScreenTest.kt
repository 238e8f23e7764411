/*
 * Drives the whole app under Robolectric, from launch through the drawer to the water sources
 * list, and checks what sampling, spraying and reporting an issue store. openList starts the app
 * at the sign-in screen, stores the user again, opens the list and waits until the first row's
 * actions are enabled. Each test then taps a row button and polls with idleUntil for a navigation
 * destination, a dialog or rows in the database, which it reads through the DAOs on
 * Dispatchers.IO. changeSource edits source S-101-1 before the list opens, so the edit wizard has
 * questions to ask. The database, server, component and device position come from SeededAppTest
 * and are shared by all the helpers.
 */
package com.brirador.app.screen.water_sources

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import al.SourceType
import al.WaterSourceIssue
import app.data.watersource.UploadState
import app.data.watersource.WaterSourceEntity
import app.sample.nav.SampleFragmentArgs
import com.brirador.app.R
import com.brirador.app.data.persistance.db.table.work.WorkEntity
import com.brirador.app.screen.SeededAppTest
import com.brirador.app.screen.UncaughtExceptions
import com.brirador.app.screen.idleUntil
import com.brirador.app.screen.startApp
import com.brirador.app.screen.sample.SampleFragment
import com.mapbox.geojson.Point
import app.data.watersource.WaterSource as DataWaterSource
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the app's start with a signed-in user whose started task's village (101, seed data) is
 * downloaded: the drawer opens the water sources list, which shows the village's sources nearest
 * first, with their actions open for the one in reach, and records what is done at a source.
 */
@RunWith(RobolectricTestRunner::class)
class WaterSourcesScreenTest : SeededAppTest() {

    /** Starts the app and opens the water sources list from the drawer; the first row's actions are open. */
    private fun openList(): Pair<Activity, RecyclerView> {
        // From the sign-in screen, with no work screen behind the list: the app starts at login and
        // the user is stored again before the drawer is used.
        val prefs = component.preferenceRepo.get()
        prefs.setUserId(-1L)
        val activity = startApp()
        shadowOf(Looper.getMainLooper()).idle()
        // Stored only after the launch has been idled, so the start has already chosen the sign-in
        // screen, and the drawer's navigation runs with user 7.
        prefs.setUserId(7L)
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.water_sources, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // Fails early if the drawer item did not lead to the list destination.
        assertEquals(R.id.water_sources, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)

        val list = activity.findViewById<RecyclerView>(R.id.water_sources_recycler)
        // The safe calls keep the condition false while the first row is not yet bound; an enabled
        // issue button is taken as the sign that the row's actions are open.
        idleUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.btn_issue)?.isEnabled == true }
        return activity to list
    }

    @Test
    fun listShowsTheSourcesNearestFirst() {
        val (_, list) = openList()
        // Nearest first from the device's position: S-101-1 (10 m), then S-101-2 (720 m).
        assertEquals(listOf("101-1", "101-2"), (0..1).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txt_id).text.toString()
        })
        // The second source, 720 m away, keeps its issue action disabled.
        assertEquals(false, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.btn_issue).isEnabled)
    }

    @Test
    fun aSampleWithCountsPerDipIsSavedAndTheAppReturnsToTheList() {
        val db = component.database.get()
        val (activity, list) = openList()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btn_sample).performClick()
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The shown dip's screen once it is ready: each dip is a new screen, and its form is
        // cleared and titled once the view model has loaded the source.
        fun dip(index: Int) = (host.childFragmentManager.primaryNavigationFragment as? SampleFragment)
            ?.takeIf { SampleFragmentArgs.fromBundle(it.requireArguments()).dipIndex == index }?.view
            ?.takeIf { it.findViewById<TextView>(R.id.title_text)?.text?.isNotEmpty() == true }
        // Waits for dip 0's screen with its title set, which happens once the view model has
        // loaded the source.
        idleUntil { dip(0) != null }
        // The title shows 10 dips to do for this seeded source before any dip is saved.
        assertEquals("0 of 10 dips done", dip(0)!!.findViewById<TextView>(R.id.title_text).text.toString())

        val counts = listOf(R.id.edt_anapheles_early_count, R.id.edt_anapheles_late_count, R.id.edt_culex_early_count,
            R.id.edt_culex_late_count, R.id.edt_pupae_count)
        // An empty count leaves the dip unsaveable.
        assertEquals(false, dip(0)!!.findViewById<TextView>(R.id.btn_add_dip).isEnabled)
        // Fills the five counts with 1 to 5 in field order, so dip 0 is stored as [1, 2, 3, 4, 5],
        // as checked below.
        counts.forEachIndexed { i, id -> dip(0)!!.findViewById<EditText>(id).setText((i + 1).toString()) }
        var dips = 0
        // Each pass waits for dip number dips or for navigation away from the sample; if neither
        // happens in time, dip() is null and the loop stops; dips ends as the number of dips
        // added.
        while (nav.currentDestination?.id == R.id.sample) {
            idleUntil { nav.currentDestination?.id != R.id.sample || dip(dips) != null }
            val view = dip(dips) ?: break
            // Dips after the first are set to all zero, so only dip 0 holds nonzero counts.
            if (dips > 0) view.findViewById<TextView>(R.id.btn_all_zero).performClick()
            view.findViewById<TextView>(R.id.btn_add_dip).performClick()
            dips++
        }
        // The Done button exists only once the summary is shown.
        idleUntil { activity.findViewById<TextView>(R.id.btn_done) != null }
        assertEquals(R.id.sample_summary, nav.currentDestination!!.id)
        // Every later dip is all zero, so dip 0's early count of 1 is the expected figure.
        assertEquals("1", activity.findViewById<TextView>(R.id.txt_anapheles_early_count).text.toString())

        activity.findViewById<TextView>(R.id.btn_done).performClick()
        // The save runs while the dialog shows the source's id; Done is tapped at once.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The app goes back to the list only after the dialog's positive button is tapped.
        idleUntil { nav.currentDestination?.id == R.id.water_sources }
        // Stored, and pending for the next sync's upload.
        assertEquals(UploadState.Pending, runBlocking(Dispatchers.IO) { db.waterSourceDao().findById("S-101-1") }!!.uploaded)
        // single() also fails the test unless exactly one work was stored.
        val work = runBlocking(Dispatchers.IO) { db.workDao().getAllWorks() }.single()
        assertEquals(WorkEntity.ActionType.SAMPLE.value, work.action)
        // One stored sample for each dip added in the loop.
        assertEquals(dips, work.samples!!.size)
        assertEquals(listOf(1, 2, 3, 4, 5), work.samples!![0])
        assertEquals(R.id.water_sources, nav.currentDestination!!.id)
    }

    @Test
    fun samplingASourceWithoutSizeShowsNoDipsAndTheFirstDipReachesTheSummary() {
        // With no size there is no dip count for the source.
        changeSource { it.copy(size = null) }
        val (activity, list) = openList()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        fun dip() = (host.childFragmentManager.primaryNavigationFragment as? SampleFragment)?.view
        // Captures crashes on any thread while use lasts, so a failure shows up as uncaught.crash
        // and not as a hung wait.
        val uncaught = UncaughtExceptions()
        uncaught.use {
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btn_sample).performClick()
            // The wait ends early on a crash, so the null check on the next line reports it.
            idleUntil { uncaught.crash != null || dip()?.findViewById<TextView>(R.id.title_text)?.text?.isNotEmpty() == true }
            assertEquals(null, uncaught.crash)
            // No size gives no dip count from the campaign: the title shows 0.
            assertEquals("0 of 0 dips done", dip()!!.findViewById<TextView>(R.id.title_text).text.toString())
            dip()!!.findViewById<TextView>(R.id.btn_all_zero).performClick()
            // With zero dips to do, adding the first dip goes straight to the summary.
            dip()!!.findViewById<TextView>(R.id.btn_add_dip).performClick()
            idleUntil { uncaught.crash != null || activity.findViewById<TextView>(R.id.btn_done) != null }
            // A last idle inside use, so a crash from still-queued work is also caught.
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(null, uncaught.crash)
        assertEquals(R.id.sample_summary, nav.currentDestination!!.id)
    }

    @Test
    fun sprayAndIssueAreStoredAsReportsAndPendingWorks() {
        val (_, list) = openList()
        val db = component.database.get()
        fun works() = runBlocking(Dispatchers.IO) { db.workDao().getAllWorks() }
        // Taps a row button, waits for a showing dialog that is not sinceDialog, optionally clicks
        // list item pick, then confirms; without the sinceDialog check, the spray dialog that is
        // still latest would be taken for the issue dialog.
        fun confirm(button: Int, sinceDialog: android.app.Dialog?, pick: Int? = null) {
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(button).performClick()
            idleUntil { ShadowDialog.getLatestDialog().let { it != null && it != sinceDialog && it.isShowing } }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            pick?.let { dialog.listView.performItemClick(dialog.listView.adapter.getView(it, null, dialog.listView), it, it.toLong()) }
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }

        confirm(R.id.btn_spray, null)
        // Waiting for the first work keeps the two confirms apart, so the issue dialog is a new
        // one.
        idleUntil { works().size == 1 }
        // The issue dialog lists the reasons; the second is "no water".
        confirm(R.id.btn_issue, ShadowDialog.getLatestDialog(), pick = 1)
        idleUntil { works().size == 2 }

        // Keyed by action: with one spray and one issue, both keys are present.
        val stored = works().associateBy { it.action }
        assertEquals(setOf(WorkEntity.ActionType.SPRAY.value, WorkEntity.ActionType.ISSUE.value), stored.keys)
        assertEquals(setOf("S-101-1"), stored.values.map { it.waterSourceId }.toSet())
        assertEquals(WaterSourceIssue.NO_WATER, stored[WorkEntity.ActionType.ISSUE.value]!!.issue)
        // single() requires exactly one report for S-101-1; its actions must include both the
        // spray and the issue.
        val reports = runBlocking(Dispatchers.IO) { db.waterSourceDao().getAllReports() }.single { it.waterSource.sourceId == "S-101-1" }
        assertEquals(setOf(WorkEntity.ActionType.SPRAY, WorkEntity.ActionType.ISSUE), reports.actions.map { it.actionType }.toSet())
    }

    @Test
    fun sprayingASourceWithoutTypePollutionAndDepthAsksJustThoseAndSavesThem() {
        val db = component.database.get()
        // Clearing these three fields makes the wizard ask type, pollution and depth, and skip the
        // rest.
        changeSource { it.copy(type = null, isPolluted = null, depth = null) }
        val (activity, list) = openList()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btn_spray).performClick()
        // The grid's first type, SWAMP; the answered steps are skipped.
        idleUntil { stepView(activity, R.id.recycler)?.let { it as RecyclerView }?.findViewHolderForAdapterPosition(0) != null }
        (stepView(activity, R.id.recycler) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Next on the type step, after checking that the wizard really shows that step.
        tap(activity, R.id.btn_next, R.id.edit_water_source_type)
        answerPollutedAndDepth(activity)
        // Waits both for the return to the list and for the server to hold an update for the
        // source.
        idleUntil { nav.currentDestination?.id == R.id.water_sources && server.waterSource("S-101-1")!!.has("update") }

        val source = runBlocking(Dispatchers.IO) { db.waterSourceDao().findById("S-101-1") }!!
        // Option 3, the deepest, is stored as depth 70.
        assertEquals(listOf(SourceType.SWAMP, true, 70, true, false, true),
            listOf(source.type, source.isPolluted, source.depth, source.isShaded, source.isTemporary, source.isVegetation))
        // The server gets the source as edited.
        val update = server.waterSource("S-101-1")!!.getAsJsonObject("update")
        // In the server's JSON, pollution arrives under "isNatural" and depth under "size".
        assertEquals(listOf("SWAMP", true, 70), listOf(update.get("type").asString, update.get("isNatural").asBoolean, update.get("size").asInt))
        // And serves it so: the next sync's download of the village's sources keeps the answers.
        val synced = runBlocking(Dispatchers.IO) { component.taskRepo.get().deleteByTask(101L); db.waterSourceDao().findById("S-101-1") }!!
        assertEquals(listOf(SourceType.SWAMP, true, 70), listOf(synced.type, synced.isPolluted, synced.depth))
        // Then the spray question.
        fun question() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        idleUntil { question() != null }
        assertEquals(activity.getString(R.string.did_you_spray), question())
    }

    @Test
    fun samplingAnIncompleteDroneSourceAsksTheMissingAnswersThenOpensItsSampleScreen() {
        // A drone source without pollution and depth, so the sample first opens the wizard for
        // those two steps.
        changeSource { it.copy(source = DataWaterSource.DRONE, isPolluted = null, depth = null) }
        val (activity, list) = openList()
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btn_sample).performClick()
        answerPollutedAndDepth(activity)

        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        idleUntil { nav.currentDestination?.id == R.id.sample }
        val args = SampleFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        // The sample gets the source's id and the device position as a Point in (longitude,
        // latitude) order.
        assertEquals("S-101-1" to Point.fromLngLat(here.longitude, here.latitude), args.waterSourceId to args.location)
    }

    @Test
    fun backingOutOfTheEditWizardDropsThePendingSprayAndSampleStillOpens() {
        // With the type missing, spray opens the edit wizard.
        changeSource { it.copy(type = null) }
        val (activity, list) = openList()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btn_spray).performClick()
        idleUntil { stepView(activity, R.id.recycler) != null }
        val uncaught = UncaughtExceptions()
        uncaught.use {
            (activity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
            idleUntil { nav.currentDestination?.id == R.id.water_sources }
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(null, uncaught.crash)
        // The list's back-stack entry must hold neither saved key afterwards, so no spray is left
        // pending.
        assertEquals(listOf(null, null), listOf("CONTINUE_TO_ACTION", "WATER_SOURCE_ID").map { nav.currentBackStackEntry!!.savedStateHandle.get<Any>(it) })
        // Sample needs no edit for a source that is not a drone's.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btn_sample).performClick()
        // Sample opens directly, with no wizard step in between.
        idleUntil { nav.currentDestination?.id == R.id.sample }
        assertEquals(R.id.sample, nav.currentDestination!!.id)
    }

    /** Stores source S-101-1 of village 101 as [change] gives it. */
    private fun changeSource(change: (WaterSourceEntity) -> WaterSourceEntity) = runBlocking(Dispatchers.IO) {
        val dao = component.database.get().waterSourceDao()
        // Reads the stored row, applies change and writes it back; tests call this before
        // openList, so the list shows the edited source.
        dao.updateAll(arrayOf(change(dao.findById("S-101-1")!!)))
    }

    /** The shown wizard step's view [id]. */
    private fun stepView(activity: Activity, id: Int): View? =
        (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment?.view?.findViewById(id)

    /** Taps the view [id] once the wizard's [step] shows it. */
    private fun tap(activity: Activity, id: Int, step: Int) {
        idleUntil { stepView(activity, id) != null }
        // Fails if the wizard shows a different step from the one expected.
        assertEquals(step, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
        stepView(activity, id)!!.performClick()
    }

    /** Polluted, and the deepest depth: the edit wizard's last two steps. */
    private fun answerPollutedAndDepth(activity: Activity) {
        // Each answer is followed by Next on the same step, first for pollution and then for
        // depth.
        tap(activity, R.id.yes_polluted, R.id.edit_water_source_polluted)
        tap(activity, R.id.btn_next, R.id.edit_water_source_polluted)
        tap(activity, R.id.radio_btn_option_3, R.id.edit_water_source_depth)
        tap(activity, R.id.btn_next, R.id.edit_water_source_depth)
    }
}

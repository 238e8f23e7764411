/*
 * Drives the real app under Robolectric from its seeded start, through openWork, which yields the
 * activity and the work fragment. Each action is checked by reading views, the navigation
 * destination, dialogs and the Room database. The map, location fixes and database writes land
 * asynchronously on the main looper and IO threads, so most steps poll with idleUntil until a
 * view, dialog or stored row appears. Positions are fed through the shadow LocationManager and
 * dialogs are found through ShadowDialog's latest dialog. Services are built by hand from the
 * intents the app started, since Robolectric only records those intents.
 */
package com.brirador.app.screen.work

import android.Manifest
import android.app.Activity
import al.SourceSize
import al.SourceType
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.util.Size
import app.data.watersource.UploadState
import app.task.data.TaskEntity
import app.task.data.TaskStatus
import com.brirador.app.data.persistance.db.table.work.WorkEntity
import com.brirador.app.screen.add_water_source.photo.WaterSourcePhotoFragment
import org.junit.Assert.assertNotNull
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import work.WorkKind
import java.io.File
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.house.HouseStatus
import com.brirador.app.R
import com.brirador.app.screen.SeededAppTest
import com.brirador.app.screen.UncaughtExceptions
import com.brirador.app.screen.idleUntil
import com.brirador.app.screen.startApp
import com.brirador.app.screen.houses.HousesFragment
import com.brirador.app.service.SyncService
import com.brirador.app.service.survey.SurveyService
import android.os.Looper
import org.robolectric.Robolectric
import com.google.android.material.navigation.NavigationView
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.brirador.app.service.survey.KeepAliveTask
import houselist.FocusTask

/**
 * From the app's start with the signed-in user's started task (1001, village 101 of the seed): the
 * work screen's map tap, its add water source wizard and house dialog, the houses list, the
 * outside-the-village dialog, and the survey's progress and end at logout.
 */
@RunWith(RobolectricTestRunner::class)
class WorkScreenActionsTest : SeededAppTest() {

    @Test
    fun aTapOnAWaterSourceListsOnlyThatSource() {
        val (activity, work) = openWork()
        // The tapped point is the expected position of source 101-1, so the list that opens should
        // hold that source alone.
        val source = Point.fromLngLat(32.583, 0.317)
        // Zoomed in near the source, centred off it.
        work.mapFragment.binding.mapView.getMapboxMap().setCamera(CameraOptions.Builder().center(Point.fromLngLat(32.584, 0.318)).zoom(16.0).build())

        // onMapClick is called directly with the map point instead of a touch on the MapView.
        work.mapFragment.onMapClick(source)
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        // Looked up afresh on each call, and nullable, because the recycler only exists once
        // navigation to water_sources has happened.
        fun list() = activity.findViewById<RecyclerView?>(R.id.water_sources_recycler)
        // Once the device's position is known the row's actions open; the list stays filtered.
        idleUntil { list()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.btn_issue)?.isEnabled == true }
        assertEquals(R.id.water_sources, nav.currentDestination!!.id)
        val list = list()!!
        // One row rather than all of the seed's sources shows that the list is filtered to the
        // tapped point.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("101-1", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txt_id).text.toString())

        // Its "show on map" centres the work screen's map on it.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_location).performClick()
        // Finds the work fragment again through the nav host's primary fragment instead of reusing
        // work, so the check reads whichever WorkFragment shows after the list closes; runCatching
        // gives null while it or its map binding isn't ready.
        fun mapCenter() = runCatching { ((activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as WorkFragment).mapFragment.binding.mapView.getMapboxMap().cameraState.center }.getOrNull()
        // Exact equality with source means the camera must be centred on the point itself, not
        // just moved.
        idleUntil { mapCenter() == source }
        assertEquals(R.id.work, nav.currentDestination!!.id)
        assertEquals(source, mapCenter())
    }

    @Test
    // The preview step's ImageView decodes the photo's file uri, which the legacy graphics can't.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aWaterSourceAddedThroughEveryStepIsStoredWithItsAnswersAndPendingWorks() {
        val app = RuntimeEnvironment.getApplication()
        // CAMERA is granted before the app starts, so the photo step can bind the camera without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // As a spray task, the last step asks whether the new source was sprayed.
        val tasks = component.database.get().taskDao()
        fun task() = runBlocking(Dispatchers.IO) { tasks.getTaskById(1001L)!! }
        // The copy below keeps t.status, so it first waits for WIP; copying earlier could write
        // back a status older than the start.
        idleUntil { task().status == TaskStatus.WIP }
        val t = task()
        runBlocking(Dispatchers.IO) {
            // Rebuilds the row field by field and changes only the kind to SPRAY, so the task
            // keeps its id, village, dates and upload flag.
            tasks.updateTasks(arrayOf(TaskEntity(t.id, t.villageId, WorkKind.SPRAY, t.status, t.startOn, t.dueOn, t.startedOn, t.completedOn, t.isExpiry, t.order, t.modifiedOn, t.isUploaded)))
        }
        // The device's back camera; its stream map takes the HAL formats BLOB (JPEG),
        // IMPLEMENTATION_DEFINED (preview) and YCbCr_420_888.
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        // A back-facing, LIMITED, backward-compatible camera with a stream map gives the photo
        // step a back camera it can select and bind.
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(camera).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(0x21, Size(640, 480)).addOutputSize(0x22, Size(320, 240)).addOutputSize(0x23, Size(640, 480)).build())
        // The camera is registered as "0" before openWork, so it is listed when the app starts.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", camera)
        val (activity, work) = openWork()
        // The map's location engine reads the device's position from the location manager.
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val button = activity.findViewById<View>(R.id.btn_add_water_source)
        // Simulates the fix again on every poll until the map fragment holds a location and the
        // add button is enabled, so a fix is always there when the engine next reads.
        idleUntil {
            shadowOf(locations).simulateLocation(here)
            work.mapFragment.location != null && button.isEnabled
        }
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The current step's fragment changes as the wizard moves on, so it is read again on every
        // use.
        fun screen() = host.childFragmentManager.primaryNavigationFragment
        // Each view is used once the step showing it is there.
        fun tap(id: Int) {
            idleUntil { screen()?.view?.findViewById<View>(id) != null }
            screen()!!.requireView().findViewById<View>(id).performClick()
        }
        // Picks a choice on the current step, then moves on with Next.
        fun answer(choice: Int) = tap(choice).also { tap(R.id.btn_next) }
        // Taps row position in the step's recycler, but only on a screen that also has the view
        // on. This tells apart steps that share the recycler id.
        fun pick(position: Int, on: Int) {
            fun item() = screen()?.view?.takeIf { it.findViewById<View>(on) != null }
                ?.findViewById<RecyclerView>(R.id.recycler)?.findViewHolderForAdapterPosition(position)?.itemView
            idleUntil { item() != null }
            item()!!.performClick()
        }

        button.performClick()
        // Waits until the photo step has bound its camera before a photo is handed to it.
        idleUntil { (screen() as? WaterSourcePhotoFragment)?.camera != null }
        // The camera is bound, but Robolectric's capture session drops capture requests: the
        // photo the camera would write is written here and handed to the step as CameraX would.
        val photo = File(app.filesDir, "photos/new.jpg").apply { parentFile!!.mkdirs() }
        // A 4×4 JPEG written to the app's files dir is enough for the preview step to decode.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        (screen() as WaterSourcePhotoFragment).onPhotoSaved(Uri.fromFile(photo))
        tap(R.id.btn_use_photo)
        // Next stays off until the step has an answer.
        idleUntil { screen()?.view?.findViewById<View>(R.id.recycler) != null }
        // The type step has no answer yet here, so Next must be disabled.
        assertFalse(screen()!!.requireView().findViewById<View>(R.id.btn_next).isEnabled)
        // The grid's first type, SWAMP; one answer a step; the second size, SMALL; sprayed.
        pick(0, R.id.btn_next)
        tap(R.id.btn_next)
        // The answers feed the fields checked below, in order: shaded true, temporary false,
        // polluted true, vegetation false.
        answer(R.id.yes_shaded)
        answer(R.id.not_temporary)
        answer(R.id.yes_polluted)
        answer(R.id.no_vegetation)
        // The second option of this step is the depth answer, asserted below as 25.
        answer(R.id.radio_btn_option_2)
        // The step carrying Finish holds the sizes; tapping Finish raises the confirmation, and
        // its positive button answers that the source was sprayed.
        pick(1, R.id.btn_finish)
        tap(R.id.btn_finish)
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Saving returns to the work screen, which marks the wizard as finished.
        idleUntil { nav.currentDestination?.id == R.id.work }

        assertEquals(R.id.work, nav.currentDestination!!.id)
        val db = component.database.get()
        // Seeded sources have ids starting with S-, so the new source is the one without that
        // prefix. single fails if the wizard stored none, or more than one.
        val source = runBlocking(Dispatchers.IO) { db.waterSourceDao().getAll() }.single { !it.sourceId.startsWith("S-") }
        // Each answer is checked in step order, along with the photo's file uri, chunk C-101-1,
        // task 1001 and a Pending upload state.
        assertEquals(listOf(SourceType.SWAMP, true, false, true, false, 25, SourceSize.SMALL, Uri.fromFile(photo), "C-101-1", 1001L, UploadState.Pending),
            listOf(source.type, source.isShaded, source.isTemporary, source.isPolluted, source.isVegetation, source.depth, source.size,
                source.localUri, source.chunkId, source.taskId, source.uploaded))
        // The sprayed answer shows up as a last-sprayed time on the source.
        assertNotNull(source.lastSprayedOn)
        val works = runBlocking(Dispatchers.IO) { db.workDao().getAllWorks() }.filter { it.waterSourceId == source.sourceId }
        // Sorting both sides makes the check ignore insert order: exactly one REPORT and one SPRAY
        // work for the new source.
        assertEquals(listOf(WorkEntity.ActionType.REPORT, WorkEntity.ActionType.SPRAY).map { it.value }.sorted(), works.map { it.action }.sorted())
    }

    @Test
    fun aSyncFromTheWorkScreenKeepsTheStartedTaskAndTheScreen() {
        val (activity, _) = openWork()
        val app = RuntimeEnvironment.getApplication()
        // The toolbar's sync item only starts SyncService. Robolectric records the intent rather
        // than running the service.
        shadowOf(activity).clickMenuItem(R.id.sync)
        // Walks the started-service intents in order until SyncService's. generateSequence ends at
        // null, so first throws if the sync was never started.
        val intent = generateSequence { shadowOf(app).nextStartedService }.first { it.component?.className == SyncService::class.java.name }
        // Builds the service from that intent and delivers one start command with start id 1, as
        // Android would.
        val sync = Robolectric.buildService(SyncService::class.java, intent).create().startCommand(0, 1).get()
        // The service stopping itself marks the end of its run.
        idleUntil { shadowOf(sync).isStoppedBySelf }
        // A few more idles with short sleeps let work posted around the stop reach the main thread
        // before the screen is checked.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertEquals(R.id.work, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
        // The sync must not reset the started task 1001.
        assertEquals(TaskStatus.WIP, runBlocking(Dispatchers.IO) { component.database.get().taskDao().getTaskById(1001L)!!.status })
    }

    @Test
    fun aHouseAddedOnTheWorkScreenIsStoredWhereTheDeviceIs() {
        val (activity, work) = openWork()
        // In the poll below, here is reassigned on every pass, so the same fix is offered again
        // until the map has a location and the button is enabled.
        val button = activity.findViewById<View>(R.id.btn_add_house)
        // The map's location engine takes the device's fixes from the location manager.
        idleUntil { here = here; work.mapFragment.location != null && button.isEnabled }

        button.performClick()
        // Only a dialog that is showing counts, so an earlier dismissed one is never used.
        fun surveyed() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<Button>(R.id.btn_house_surveyed)
        idleUntil { surveyed() != null }
        surveyed()!!.performClick()

        val db = component.database.get()
        fun added() = runBlocking(Dispatchers.IO) { db.houseDao().getHouses() }
        idleUntil { added().isNotEmpty() }
        val house = added().single()
        // The house takes village 101, task 1001 and the fix's exact coordinates.
        assertEquals(listOf(101L, 1001L, here.latitude, here.longitude), listOf(house.villageId, house.taskId, house.location.latitude, house.location.longitude))

        // "Not at home" adds a house there too.
        idleUntil { here = here; button.isEnabled }
        // After the first dialog, the button must be enabled again with the fix re-offered before
        // the second tap.
        button.performClick()
        fun notAtHome() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<Button>(R.id.btn_house_not_nome)
        idleUntil { notAtHome() != null }
        notAtHome()!!.performClick()
        idleUntil { added().size == 2 }
        // The second house is the one whose entityId differs from the first.
        val absent = added().single { it.entityId != house.entityId }
        assertEquals(listOf(HouseStatus.NOT_AT_HOME, here.latitude, here.longitude), listOf(absent.status, absent.location.latitude, absent.location.longitude))
    }

    @Test
    fun aHouseMarkedNotAtHomeInTheHousesListStoresTheAction() {
        // Next to house H-101-1, in reach of it.
        here = Location("gps").apply { longitude = 32.5841; latitude = 0.3181; accuracy = 5f }
        // The fix is set before openWork, so the houses list measures reach from it from the
        // start.
        val (activity, _) = openWork()
        // Opens the houses list through the drawer menu's action without opening the drawer.
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.houses, 0)
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        fun row() = (host.childFragmentManager.primaryNavigationFragment as? HousesFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)
            ?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<Button>(R.id.button)
        idleUntil { row()?.isEnabled == true }

        row()!!.performClick()
        fun notAtHomeButton() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<Button>(R.id.btn_house_not_nome)
        idleUntil { notAtHomeButton() != null }
        notAtHomeButton()!!.performClick()

        // Stored as an action not yet uploaded, which the next sync sends.
        val db = component.database.get()
        // Keeps only NOT_AT_HOME actions, so actions of any other status don't count.
        fun notAtHome() = runBlocking(Dispatchers.IO) { db.houseDao().getActions() }.filter { it.status == HouseStatus.NOT_AT_HOME }
        idleUntil { notAtHome().isNotEmpty() }
        // Exactly one such action, and it belongs to task 1001.
        assertEquals(listOf(1001L), notAtHome().map { it.taskId })
        // The house was not at home before: the list shows the same status with its new action.
        fun actions() = ((host.childFragmentManager.primaryNavigationFragment as HousesFragment).requireView()
            .findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0) as? FocusTask)?.item?.actions?.size
        // The row's count goes to 2 once the view holder is bound again with the new action.
        idleUntil { actions() == 2 }
        assertEquals(2, actions())
    }

    /** The dialog shown, if any. */
    private fun shownDialog() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    /** Opens the work screen at a fix outside the village, until its dialog shows. */
    private fun openWorkOutsideTheVillage(): Pair<Activity, AlertDialog> {
        // Set before openWork, so the first fix the map gets is already outside.
        here = Location("gps").apply { longitude = 32.60; latitude = 0.33; accuracy = 5f }
        val (activity, _) = openWork()
        // Re-offers the fix on each poll until the outside dialog shows.
        idleUntil { here = here; shownDialog() != null }
        return activity to shownDialog()!!
    }

    @Test
    fun outsideTheVillageStayKeepsTheWorkScreen() {
        val (activity, dialog) = openWorkOutsideTheVillage()
        // Positive is Stay and negative is Go to tasks; the click below relies on that order.
        assertEquals(listOf("Stay", "Go to tasks"), listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map { dialog.getButton(it).text.toString() })

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A further fix after Stay must not raise the dialog again for the same outside position.
        here = here
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.work, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
        // Stay neither leaves the work destination nor finishes the activity.
        assertFalse(activity.isFinishing)
        assertEquals(null, shownDialog())
    }

    @Test
    fun aSecondFixOutsideTheVillageKeepsTheDialogShowing() {
        val (_, dialog) = openWorkOutsideTheVillage()

        // The next fix, a minute later (the map asks for one every 5 s), still outside.
        here = Location("gps").apply { longitude = 32.601; latitude = 0.331; accuracy = 5f; time = 60_000; elapsedRealtimeNanos = 60_000_000_000 }
        shadowOf(Looper.getMainLooper()).idle()
        // The same dialog instance stays showing, so no second dialog is stacked for the new
        // outside fix.
        assertTrue(dialog.isShowing)
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun withTheLocationProvidersOffTheWorkScreenOpens() {
        val locations = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With both GPS and network providers off, the map has no source of fixes at all.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val uncaught = UncaughtExceptions()
        val activity = uncaught.use { openWork().first.also { shadowOf(Looper.getMainLooper()).idle() } }
        // A null crash after the block means opening the screen raised nothing uncaught.
        assertEquals(null, uncaught.crash)
        assertEquals(R.id.work, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
    }

    @Test
    fun withoutTheLocationPermissionAllowInItsFirstDialogAsksAndroidForIt() {
        // With fine location denied, the screen shows its own dialog before asking Android.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val (activity, _) = openWork()
        idleUntil { shownDialog() != null }
        val dialog = shownDialog()!!
        assertEquals("Allow", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The request Android receives names fine location alone.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
    }

    @Test
    fun theSurveyCountsThePixelsOfTheTasksOwnChunk() {
        val (activity, _) = openWork()
        val survey = startSurvey()
        // The device scans the 60 pixels around it in C-101-1, the task's one chunk of the village's
        // two: the title counts them of that chunk's 100.
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        idleUntil { toolbar.title?.toString() == "Surveyed 60%" }
        // Counts the scanned pixels straight from the repository, so the 60% rests on stored
        // pixels and not only on the title.
        assertEquals(60, runBlocking(Dispatchers.IO) { component.dailyProgressRepo.get().getPixelsForTask(1001L) }.count { it.isScanned })
        assertEquals("Surveyed 60%", toolbar.title.toString())
        survey.destroy()
    }

    @Test
    fun logoutEndsARunningSurveyAndItsKeepAlive() {
        val (activity, _) = openWork()
        val survey = startSurvey()
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // The keep-alive is unique work named after KeepAliveTask. single fails unless exactly one
        // such work item exists.
        fun keepAlive() = workManager.getWorkInfosForUniqueWork(KeepAliveTask::class.java.name).get().single().state
        // While the survey runs, its keep-alive waits as enqueued work.
        assertEquals(WorkInfo.State.ENQUEUED, keepAlive())

        // Logout goes through the drawer's menu action, as a user tap would.
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.logout, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The logout sends the running survey its stop action, which Android hands to it.
        val stop = shadowOf(RuntimeEnvironment.getApplication()).allStartedServices.single { it.action == "ACTION_STOP_SERVICE" }
        // Delivers that stop intent to the survey as start id 2, the next command after the one
        // that started it.
        survey.withIntent(stop).startCommand(0, 2)
        // Cancelling unique work is asynchronous, so the state is polled until CANCELLED.
        idleUntil { keepAlive() == WorkInfo.State.CANCELLED }
        assertEquals(WorkInfo.State.CANCELLED, keepAlive())
        // serviceRunning is read on SurveyService's class, not an instance; false shows the stop
        // ended the service.
        assertFalse(SurveyService.serviceRunning)
    }
}

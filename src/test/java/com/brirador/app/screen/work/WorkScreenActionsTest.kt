package com.brirador.app.screen.work

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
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
import com.brirador.app.screen.houses.HousesFragment
import com.brirador.app.service.survey.SurveyService
import com.google.android.material.navigation.NavigationView
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the app's start with the signed-in user's started task (1001, village 101 of the seed): the
 * work screen's map tap, its add water source button and the houses list.
 */
@RunWith(RobolectricTestRunner::class)
class WorkScreenActionsTest : SeededAppTest() {

    /** Starts the app, which opens the started task's work screen, once its map shows the sources. */
    private fun openWork(): Pair<Activity, WorkFragment> {
        // The task is a survey: the work screen binds the survey service, answered as Android would.
        val app = RuntimeEnvironment.getApplication()
        val survey = Intent(app, SurveyService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(survey, survey.component, SurveyService().LocalBinder())
        val activity = startApp()
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        fun work() = host.childFragmentManager.primaryNavigationFragment as? WorkFragment
        idleUntil { runCatching { work()!!.mapFragment.waterSourcesGeoJsonSource.features().isNotEmpty() }.getOrDefault(false) }
        assertEquals(R.id.work, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)
        return activity to work()!!
    }

    @Test
    fun aTapOnAWaterSourceListsOnlyThatSource() {
        val (activity, work) = openWork()
        val source = Point.fromLngLat(32.583, 0.317)
        work.mapFragment.binding.mapView.getMapboxMap().setCamera(CameraOptions.Builder().center(source).zoom(16.0).build())

        work.mapFragment.onMapClick(source)
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        fun list() = activity.findViewById<RecyclerView?>(R.id.water_sources_recycler)
        // Once the device's position is known the row's actions open; the list stays filtered.
        idleUntil { list()?.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.btn_issue)?.isEnabled == true }
        assertEquals(R.id.water_sources, nav.currentDestination!!.id)
        val list = list()!!
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("101-1", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txt_id).text.toString())
    }

    @Test
    fun addWaterSourceOpensTheWizardsFirstStep() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (activity, work) = openWork()
        // The map's location engine reads the device's position from the location manager.
        val locations = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val button = activity.findViewById<View>(R.id.btn_add_water_source)
        idleUntil {
            shadowOf(locations).simulateLocation(here)
            work.mapFragment.location != null && button.isEnabled
        }

        button.performClick()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        idleUntil { nav.currentDestination?.id == R.id.water_source_photo }
        assertEquals(R.id.water_source_photo, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(listOf(1001L, 101L), listOf(args.getLong("taskId"), args.getLong("villageId")))
    }

    @Test
    fun aHouseMarkedNotAtHomeInTheHousesListStoresTheAction() {
        // Next to house H-101-1, in reach of it.
        here = Location("gps").apply { longitude = 32.5841; latitude = 0.3181; accuracy = 5f }
        val (activity, _) = openWork()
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
        fun notAtHome() = runBlocking(Dispatchers.IO) { db.houseDao().getActions() }.filter { it.status == HouseStatus.NOT_AT_HOME }
        idleUntil { notAtHome().isNotEmpty() }
        assertEquals(listOf(1001L), notAtHome().map { it.taskId })
    }
}

package com.brirador.app.screen.water_sources

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import al.SourceSize
import com.brirador.app.data.persistance.db.table.work.WorkEntity
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import app.sample.nav.SampleFragmentArgs
import com.brirador.app.screen.sample.SampleFragment
import app.repo.village.VillageRepoImpl
import app.task.TaskRepoImpl
import app.village.DownloadState
import app.village.VillageEntity
import com.brirador.app.R
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.navigation.NavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.patloew.colocation.CoLocation
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.CampaignServer

/**
 * From the app's start with a signed-in user whose started task's village (101, seed data) is
 * downloaded: the drawer opens the water sources list, which shows the village's sources nearest
 * first, with their actions open for the one in reach.
 */
@RunWith(RobolectricTestRunner::class)
class WaterSourcesScreenTest {
    private lateinit var server: CampaignServer
    private lateinit var component: AppComponentImpl

    @Before
    fun setUp() {
        server = CampaignServer.start(0)
        System.setProperty("brirador.serverUrl", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        for (p in providers) Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider::class.java)).create(p)
        Settings.System.putInt(app.contentResolver, Settings.System.AIRPLANE_MODE_ON, 0)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The server-side setting of how near a source must be to act on it.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("max_available_water_source_distance_in_meter" to 100L))
        idleUntil { defaults.isComplete }

        component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponentImpl
        val prefs = component.preferenceRepo.get()
        prefs.setToken(server.token())
        prefs.setUserId(7L)
        runBlocking(Dispatchers.IO) {
            component.campaignRepo.get().syncAsync()
            val tasks = component.workRepo.get() as TaskRepoImpl
            tasks.getSummary()
            (component.emptyWorkRepo.get() as VillageRepoImpl).downloadVillageAsync(101L)
            tasks.startTask(1001L)
            // The village manager's download (maps and photos) ends by marking the village so.
            val villages = component.database.get().villageDao()
            villages.updateVillage(VillageEntity.copy(villages.getVillage(101L), DownloadState.DOWNLOADED, 0, 0, 0, 0, 0, 16383 and 8.inv()))
        }
        // The device's position: 10 m from source S-101-1.
        val here = Location("gps").apply { longitude = 32.583; latitude = 0.31709 }
        component.networkMonitor = javax.inject.Provider {
            object : CoLocation {
                override fun getLocationUpdates(locationRequest: LocationRequest, capacity: Int) = flowOf(here)
                override suspend fun checkLocationSettings(locationSettingsRequest: LocationSettingsRequest) =
                    CoLocation.SettingsResult.Satisfied
            }
        }
    }

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Starts the app and opens the water sources list from the drawer; the first row's actions are open. */
    private fun openList(): Pair<Activity, RecyclerView> {
        val app = RuntimeEnvironment.getApplication()
        // The signed-in start screen (empty_work) is not in the build yet: the app starts at login
        // and the user is stored again before the drawer is used.
        val prefs = component.preferenceRepo.get()
        prefs.setUserId(-1L)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        prefs.setUserId(7L)
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.water_sources, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.water_sources, Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination!!.id)

        val list = activity.findViewById<RecyclerView>(R.id.water_sources_recycler)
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
        assertEquals(false, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.btn_issue).isEnabled)
    }

    @Test
    fun aSampleWithCountsPerDipIsSavedAndTheAppReturnsToTheList() {
        val db = component.database.get()
        // The seed's size does not reach the stored source yet; the dip count comes from it.
        runBlocking(Dispatchers.IO) {
            val dao = db.waterSourceDao()
            dao.updateAll(arrayOf(dao.findById("S-101-1")!!.copy(size = SourceSize.SMALL)))
        }
        val (activity, list) = openList()
        val nav = Navigation.findNavController(activity, R.id.nav_host_fragment)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.btn_sample).performClick()
        val host = (activity as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The shown dip's screen once it is ready: each dip is a new screen, and its form is
        // cleared and titled once the view model has loaded the source.
        fun dip(index: Int) = (host.childFragmentManager.primaryNavigationFragment as? SampleFragment)
            ?.takeIf { SampleFragmentArgs.fromBundle(it.requireArguments()).dipIndex == index }?.view
            ?.takeIf { it.findViewById<TextView>(R.id.title_text)?.text?.isNotEmpty() == true }
        idleUntil { dip(0) != null }

        val counts = listOf(R.id.edt_anapheles_early_count, R.id.edt_anapheles_late_count, R.id.edt_culex_early_count,
            R.id.edt_culex_late_count, R.id.edt_pupae_count)
        // An empty count leaves the dip unsaveable.
        assertEquals(false, dip(0)!!.findViewById<TextView>(R.id.btn_add_dip).isEnabled)
        counts.forEachIndexed { i, id -> dip(0)!!.findViewById<EditText>(id).setText((i + 1).toString()) }
        var dips = 0
        while (nav.currentDestination?.id == R.id.sample) {
            idleUntil { nav.currentDestination?.id != R.id.sample || dip(dips) != null }
            val view = dip(dips) ?: break
            if (dips > 0) view.findViewById<TextView>(R.id.btn_all_zero).performClick()
            view.findViewById<TextView>(R.id.btn_add_dip).performClick()
            dips++
        }
        idleUntil { activity.findViewById<TextView>(R.id.btn_done) != null }
        assertEquals(R.id.sample_summary, nav.currentDestination!!.id)
        assertEquals("1", activity.findViewById<TextView>(R.id.txt_anapheles_early_count).text.toString())

        activity.findViewById<TextView>(R.id.btn_done).performClick()
        // The save runs while the dialog shows the source's id.
        idleUntil { runBlocking(Dispatchers.IO) { db.workDao().getAllWorks() }.isNotEmpty() && ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { nav.currentDestination?.id == R.id.water_sources }
        val work = runBlocking(Dispatchers.IO) { db.workDao().getAllWorks() }.single()
        assertEquals(WorkEntity.ActionType.SAMPLE.value, work.action)
        assertEquals(dips, work.samples!!.size)
        assertEquals(listOf(1, 2, 3, 4, 5), work.samples!![0])
        assertEquals(R.id.water_sources, nav.currentDestination!!.id)
    }
}

package com.brirador.app.screen.water_sources

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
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

    @Test
    fun listShowsTheSourcesNearestFirst() {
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
        val issue = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.btn_issue) }
        idleUntil { issue()?.isEnabled == true }
        // Nearest first from the device's position: S-101-1 (10 m), then S-101-2 (720 m).
        assertEquals(listOf("101-1", "101-2"), (0..1).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txt_id).text.toString()
        })
        assertEquals(false, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.btn_issue).isEnabled)
    }
}

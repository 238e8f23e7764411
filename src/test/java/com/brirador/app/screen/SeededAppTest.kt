package com.brirador.app.screen

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.location.Location
import app.di.AppComponentImpl
import app.repo.village.VillageRepoImpl
import app.task.TaskRepoImpl
import app.village.DownloadState
import app.village.VillageEntity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.CampaignServer

/**
 * The app on the server stand-in's seed with a signed-in user (7) whose started task (1001) is on
 * the downloaded village 101 (its sources, chunks and houses), and the device 10 m from source
 * S-101-1.
 */
abstract class SeededAppTest {
    protected lateinit var server: CampaignServer
    protected lateinit var component: AppComponentImpl

    /** The device's position, a fix given to the host: 10 m from source S-101-1, inside village 101. */
    protected var here = Location("gps").apply { longitude = 32.583; latitude = 0.31709; accuracy = 5f }
        set(fix) {
            field = fix
            val locations = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            shadowOf(locations).simulateLocation(fix)
        }

    @Before
    fun setUp() {
        server = CampaignServer.start(0)
        component = startSignedIn(server)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // The server-side setting of how near a source must be to act on it.
        val defaults = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("max_available_water_source_distance_in_meter" to 100L))
        idleUntil { defaults.isComplete }

        component.preferenceRepo.get().setName("Amina Field")
        runBlocking(Dispatchers.IO) {
            component.campaignRepo.get().syncAsync()
            val tasks = component.workRepo.get() as TaskRepoImpl
            tasks.getSummary()
            (component.emptyWorkRepo.get() as VillageRepoImpl).downloadVillageAsync(101L)
            component.assignmentRepo.get().downloadAsync(101L)
            tasks.startTask(1001L)
            // The village manager's download (maps and photos) ends by marking the village so.
            val villages = component.database.get().villageDao()
            villages.updateVillage(VillageEntity.copy(villages.getVillage(101L), DownloadState.DOWNLOADED, 0, 0, 0, 0, 0, 16383 and 8.inv()))
        }
        here = here
    }

    @After
    fun tearDown() = server.stop()
}

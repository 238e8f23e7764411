package com.brirador.app.screen

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.brirador.app.R
import com.brirador.app.screen.work.WorkFragment
import com.brirador.app.service.survey.SurveyService
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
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

    /** Starts the app, which opens the started task's work screen, once its map shows the sources. */
    protected fun openWork(): Pair<Activity, WorkFragment> {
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

    /** Runs the survey service as Android would, on the start intent the work screen sent it. */
    protected fun startSurvey(): ServiceController<SurveyService> {
        val app = RuntimeEnvironment.getApplication()
        fun start() = shadowOf(app).allStartedServices.lastOrNull { it.action == "ACTION_START_SERVICE" }
        idleUntil { start() != null }
        return Robolectric.buildService(SurveyService::class.java, start()).create().startCommand(0, 1)
    }
}

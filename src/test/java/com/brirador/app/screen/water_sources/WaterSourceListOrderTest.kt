/*
 * Checks that the water source list view model shows a task's sources sorted by distance from the
 * device once a location fix is available. All three sources lie on the equator at growing
 * longitudes, and the device's fix is put at (0, 0) through Robolectric's location manager shadow.
 * So distance follows longitude alone. The repositories are reflection proxies that give one flow
 * for every call. Firebase gets a default app and a dead-end HTTP proxy so that its remote config
 * can be built. After the main looper is idled, the state must be Success, with the ids sorted and
 * each id's short suffix set.
 */
package com.brirador.app.screen.water_sources

import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.campaign.WaterSource
import app.campaign.WaterSourceOrigin
import app.campaign.WaterSourceRepository
import app.campaign2.Campaign
import app.campaign2.CampaignRepo
import app.task.Task
import app.task.TaskRepo
import app.watersource.ui.WaterSourceLoadState
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.patloew.colocation.CoLocation
import download.DownloadState
import kotlinx.coroutines.flow.flowOf
import location2.LatLongLocation
import location2.VisitType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaterSourceListOrderTest {
    /**
     * The reified T lets the proxy implement T's interface; the handler ignores the arguments and
     * answers from the method name alone, so each answer must fit the return type of every method
     * it is used for, or the caller fails with a ClassCastException.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    /**
     * Latitude is fixed at 0 and only the longitude varies, so with the device at (0, 0) a larger
     * lng means a farther source.
     */
    private fun source(id: String, lng: Double) = WaterSource(id, 3L, 7L, "c1", LatLongLocation(0.0, lng), emptyList<Any>(), null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, DownloadState.IDLE, null, 2, false, WaterSourceOrigin.APP, null, emptyList<Any>())

    @Test
    fun listsTheTasksSourcesNearestFirstOnceALocationArrives() {
        val app = RuntimeEnvironment.getApplication()
        val campaign = Campaign(1L, "c", Duration.ofDays(7), Duration.ofDays(7), 50, 100, emptyList(), 17, 1, 2, 3, 4)
        val day = LocalDate.of(2026, 5, 1)
        val task = Task(3L, 7L, "v", null, VisitType.SPRAY, 1, day, day, false, null, null, LocalDateTime.of(day, org.threeten.bp.LocalTime.NOON), 3, false, emptyList<Any>())
        // The input order is far, near, mid (0.003, 0.001, 0.002), so the expected near, mid, far
        // order can come only from sorting by distance.
        val sources = listOf(source("src-far00", 0.003), source("src-near0", 0.001), source("src-mid00", 0.002))
        // The device's fix, given to the host's location manager.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location("gps").apply { latitude = 0.0; longitude = 0.0 })
        // A stub that always returns the same campaign and whose sync does nothing.
        val campaigns = object : CampaignRepo {
            override fun getCampaignFlow() = flowOf(campaign)
            override suspend fun getDeletedWaterSourcesAsync() = emptyList<String>()
            override suspend fun syncAsync() {}
            override suspend fun getCampaignAsync() = campaign
        }
        // Firebase's background components may try their servers: route any such call to this machine.
        for (scheme in listOf("http", "https")) { System.setProperty("$scheme.proxyHost", "127.0.0.1"); System.setProperty("$scheme.proxyPort", "9") }
        // Initialising the default FirebaseApp a second time throws, so the app is created only
        // when none exists yet.
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)

        // Every call on the source fake returns the three sources' flow, and every call on the
        // task fake returns the one task's flow; location and remote config are the real library
        // objects built on the test application.
        val vm = WaterSourceListViewModel(app, fake<WaterSourceRepository> { flowOf(sources) }, fake<TaskRepo> { flowOf(task) },
            campaigns, CoLocation.from(app), FirebaseRemoteConfig.getInstance(), SavedStateHandle())
        // Runs the main looper's queued work, so the flows are collected and the fix is used
        // before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The cast fails the test if the state is still loading or is an error.
        val state = vm.uiStateFlow.value as WaterSourceLoadState.Success
        assertEquals(listOf("src-near0", "src-mid00", "src-far00"), state.waterSources.map { it.id })
        // Each expected suffix is the id without its "src-" prefix, for example "src-near0" gives
        // "near0".
        assertEquals(listOf("near0", "mid00", "far00"), state.waterSources.map { it.idSuffix })
    }
}

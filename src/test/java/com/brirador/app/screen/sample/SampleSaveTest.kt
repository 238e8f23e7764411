/*
 * Checks that the sample view model saves the dip counts sorted by dip index, together with the
 * source's id, its task and the location it was given. The water source repository is a reflection
 * proxy that answers only findById and records the first four arguments of updateArea. The
 * campaign repository is a stub that hands back one fixed campaign. The view model is built from a
 * SavedStateHandle that plays the role of the navigation arguments. SaveSampleCoroutine then runs
 * to completion before the recorded arguments are compared.
 */
package com.brirador.app.screen.sample

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.campaign.WaterSource
import app.campaign.WaterSourceOrigin
import app.campaign.WaterSourceRepository
import app.campaign.WaterSourceSize
import app.campaign2.Campaign
import app.campaign2.CampaignRepo
import app.sample.nav.SampleItem
import app.sample.nav.SaveSampleCoroutine
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import com.mapbox.geojson.Point
import download.DownloadState
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import location2.LatLongLocation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.Duration
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SampleSaveTest {
    private val campaign = Campaign(1L, "c", Duration.ofDays(7), Duration.ofDays(7), 50, 100, emptyList(), 17, 1, 2, 3, 4)
    /**
     * Every call gets the same campaign, and syncAsync does nothing, so the view model sees no
     * data change while the test runs.
     */
    private val campaigns = object : CampaignRepo {
        override fun getCampaignFlow() = flowOf(campaign)
        override suspend fun getDeletedWaterSourcesAsync() = emptyList<String>()
        override suspend fun syncAsync() {}
        override suspend fun getCampaignAsync() = campaign
    }

    @Test
    fun summarySavesTheDipCountsInDipOrderAtTheSampledPoint() {
        val source = WaterSource("ws-00042", 3L, 7L, "c1", LatLongLocation(0.5, 1.5), emptyList<Any>(), null, null, null, null, null,
            null, null, WaterSourceSize.SMALL, null, null, null, null, null, null, null, DownloadState.IDLE, null, 0, false,
            WaterSourceOrigin.APP, null, emptyList<Any>())
        val saved = ArrayList<Any?>()
        // Any repository method other than findById and updateArea throws with its own name, so
        // the test fails if the view model or the save calls anything else; the lambda returns
        // Unit so updateArea's caller gets a normal return.
        val repo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WaterSourceRepository::class.java)) { _, m, args ->
            when (m.name) {
                "findById" -> source
                "updateArea" -> { saved.addAll(args.take(4)); Unit }
                else -> error(m.name)
            }
        } as WaterSourceRepository
        val at = Point.fromLngLat(1.5, 0.5)
        // The keys stand for the screen's arguments: the source to load, the dip being shown (0),
        // the work type, the sampled point and the task id.
        val vm = SampleViewModel(campaigns, repo, SavedStateHandle(mapOf(
            "waterSourceId" to "ws-00042", "dipIndex" to 0, "workType" to WorkTypeViewLayer.SAMPLE, "location" to at, "taskId" to 3L)))
        // Runs the view model's queued main-thread work, so the source has been loaded before
        // selectedCount is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, vm.selectedCount)

        val first = SampleItem(1, 2, 3, 4, 5)
        val second = SampleItem(0, 0, 1, 0, 0)
        // Key 1 is put in before key 0, so the map's insertion order is the reverse of dip order;
        // the save must order by key to produce [first, second].
        vm.mutableCounts.value = mutableMapOf(1 to second, 0 to first)
        runBlocking { SaveSampleCoroutine(vm).run() }

        // The same Point given as "location" must come back as the fourth argument of updateArea.
        assertEquals(listOf("ws-00042", 3L, listOf(first, second), at), saved)
    }
}

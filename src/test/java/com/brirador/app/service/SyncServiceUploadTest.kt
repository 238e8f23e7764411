package com.brirador.app.service

import android.database.Cursor
import android.os.Looper
import app.di.AppComponentImpl
import app.repo.house.HouseStatus
import app.repo.pixel.Pixel
import app.repo.village.VillageRepo
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.google.firebase.FirebaseApp
import com.mapbox.geojson.Point
import dagger.hilt.internal.GeneratedComponentManager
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
import org.threeten.bp.LocalDateTime
import server.CampaignServer

/** The upload half of a sync started as the app starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SyncServiceUploadTest {
    private val server = CampaignServer.start(0)

    @After
    fun tearDown() = server.stop()

    private fun count(database: BriraDorDatabase, table: String): Long =
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { c: Cursor -> c.moveToFirst(); c.getLong(0) }

    private fun pixel(index: Int, at: LatLongLocation) =
        Pixel("C-101-1--$index", index, "C-101-1", at, at, at, at, at, true, LocalDateTime.now(), "36NVF$index", null, 1001L, 101L, false)

    @Test
    fun aSyncSendsAHouseActionASprayAndScannedPixelsAndMarksThemUploaded() {
        System.setProperty("brirador.serverUrl", server.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(context).isEmpty()) FirebaseApp.initializeApp(context)
        val component = (context as GeneratedComponentManager<*>).generatedComponent() as AppComponentImpl
        val prefs = component.preferenceRepo.get()
        prefs.setUserId(7)
        prefs.setPhone("0700000001")
        prefs.setName("Amina Field")
        prefs.setToken(server.token())
        // A stored user who synced before: campaign, tasks and both villages are on the device.
        runBlocking(Dispatchers.IO) {
            component.campaignRepo.get().syncAsync()
            component.workRepo.get().getSummary()
            val villages = component.emptyWorkRepo.get() as VillageRepo
            villages.downloadVillageAsync(101L)
            component.assignmentRepo.get().downloadAsync(101L)
            listOf(101L, 102L).forEach { villages.markVillageDownloadedAsync(it) }
            component.assignmentRepo.get().saveHouse("H-101-1", 1001L, HouseStatus.NOT_AT_HOME)
            component.taskRepo.get().updatePosition("S-101-1", 1001L, Point.fromLngLat(32.5831, 0.3171))
            val at = LatLongLocation(0.317, 32.583)
            component.dailyProgressRepo.get().insert(pixel(55, at))
            component.dailyProgressRepo.get().insert(pixel(56, at))
        }

        SyncService.startService(context, false)
        val start = shadowOf(context).nextStartedService
        Robolectric.buildService(SyncService::class.java, start).create().startCommand(0, 1)
        for (i in 0 until 400) {
            if (!prefs.observeRequestFlag().value) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }

        val upload = server.uploads().single()
        assertEquals("S-101-1", upload.getAsJsonArray("sprays")[0].asJsonObject["source"].asString)
        assertEquals(setOf("36NVF55", "36NVF56"), upload.getAsJsonArray("assignments")[0].asJsonObject
            .getAsJsonArray("pixels").map { it.asString }.toSet())
        assertEquals(101, server.waterSource("S-101-1").getAsJsonObject("update")["villageId"].asInt)
        val house = runBlocking { component.houseApi.get().getVillageHouses(server.token(), 1L, 101L) }.body()!!.single()
        assertEquals(2, house.history.size)
        val database = component.database.get()
        assertEquals(0, count(database, "Works"))
        assertEquals(1, count(database, "WaterSources WHERE id = 'S-101-1' AND uploaded = 1"))
        assertEquals(2, count(database, "Pixels WHERE isUploaded = 1"))
        assertEquals(0, count(database, "WaterSourceActions WHERE isUploaded = 0"))
        assertEquals(0, count(database, "HouseActionEntity WHERE isUploaded = 0"))
    }
}

/*
 * Seeds the device as a user who has synced before, adding an unsent house status, a moved water
 * source, two scanned pixels and a photo not yet uploaded. It then runs SyncService and checks
 * both what CampaignServer received and what the database flags as uploaded. The seeding goes
 * through the Hilt component's repositories, while the photo path is written into WaterSources by
 * raw SQL. Before the service starts, Cloudinary is pointed at this test's server and a fresh
 * WorkManager instance is installed as the delegate. tearDown clears that delegate and stops the
 * server.
 */
package com.brirador.app.service

import android.database.Cursor
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di.AppComponentImpl
import app.repo.house.HouseStatus
import app.repo.pixel.Pixel
import app.repo.village.VillageRepo
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.brirador.app.startup.MediaManagerInitializer
import com.cloudinary.android.MediaManager
import com.google.firebase.FirebaseApp
import com.mapbox.geojson.Point
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import location2.LatLongLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.threeten.bp.LocalDateTime
import server.CampaignServer
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/** The upload half of a sync started as the app starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SyncServiceUploadTest {
    /**
     * The server starts when the instance is built, and JUnit builds a new instance for each test
     * method, so each test gets its own server.
     */
    private val server = CampaignServer.start(0)

    @After
    fun tearDown() {
        WorkManagerImpl.setDelegate(null)
        server.stop()
    }

    private fun count(database: BriraDorDatabase, table: String): Long =
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { c: Cursor -> c.moveToFirst(); c.getLong(0) }

    /**
     * Builds pixel C-101-1--index in chunk C-101-1 with every position set to at. The id 36NVF
     * plus the index gives the 36NVF55 and 36NVF56 values that the upload assertion expects.
     */
    private fun pixel(index: Int, at: LatLongLocation) =
        Pixel("C-101-1--$index", index, "C-101-1", at, at, at, at, at, true, LocalDateTime.now(), "36NVF$index", null, 1001L, 101L, false)

    @Test
    // Cloudinary decodes the photo before sending it, which the legacy graphics can't.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSyncSendsAHouseActionASprayScannedPixelsAndAPhotoAndMarksThemUploaded() {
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
            // These two calls make the local changes the sync must send. Below, the house must end
            // with two history entries and the server's update for S-101-1 must carry village 101.
            component.assignmentRepo.get().saveHouse("H-101-1", 1001L, HouseStatus.NOT_AT_HOME)
            component.taskRepo.get().updatePosition("S-101-1", 1001L, Point.fromLngLat(32.5831, 0.3171))
            val at = LatLongLocation(0.317, 32.583)
            component.dailyProgressRepo.get().insert(pixel(55, at))
            component.dailyProgressRepo.get().insert(pixel(56, at))
        }
        // A photo taken on the device and not uploaded yet.
        val photo = File(context.filesDir, "S-101-1.jpg").apply {
            // A 4×4 JPEG at quality 90 gives the upload a real image file to decode and send.
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The photo is stored as a file URI string on the S-101-1 row. After the sync, photoUrl is
        // expected to become the server's /images/S-101-1 path.
        component.database.get().openHelper.writableDatabase.execSQL(
            "UPDATE WaterSources SET localPhoto = ? WHERE id = 'S-101-1'", arrayOf(Uri.fromFile(photo).toString()))
        // Cloudinary reads its CLOUDINARY_URL setting once per process; this test's server has its own port.
        AppInitializer.getInstance(context).initializeComponent(MediaManagerInitializer::class.java)
        // Overwrites the cloud name and upload prefix on the shared config after initialisation,
        // so uploads go to this test's server root.
        MediaManager.get().cloudinary.config.apply { cloudName = "brirador"; uploadPrefix = server.root() }
        // Cloudinary's upload is a WorkManager job needing a network. WorkManager is set up once per
        // process, on an earlier test's application, so this test runs one of its own. Robolectric's
        // device has no validated network and no process name (WorkManager reads a secondary process).
        context.applicationInfo.processName = context.packageName
        // WorkManager's background work runs on its own single-thread executor, apart from the
        // main looper that the test idles by hand.
        WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build(),
            WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), true))
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Gives the active network internet, validated and Wi-Fi capabilities, so the
        // network-constrained upload job has a network to run on.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // Starts the service the way the app does, then takes the recorded intent back from the
        // shadow, because Robolectric records started services instead of running them.
        // buildService then creates and starts the service by hand with that intent.
        SyncService.startService(context, false)
        val start = shadowOf(context).nextStartedService
        Robolectric.buildService(SyncService::class.java, start).create().startCommand(0, 1)
        // Uses idleFor, so main-looper messages posted up to 25 ms ahead also run. The loop stops
        // once the request flag clears or after 400 rounds.
        for (i in 0 until 400) {
            if (!prefs.observeRequestFlag().value) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            Thread.sleep(25)
        }

        assertNotNull(server.image("S-101-1"))
        assertEquals(1, count(component.database.get(), "WaterSources WHERE id = 'S-101-1' AND photoUrl = '${server.root()}/images/S-101-1'"))
        // single() fails unless exactly one upload body arrived, so the sync must send its batch
        // once.
        val upload = server.uploads().single()
        assertEquals("S-101-1", upload.getAsJsonArray("sprays")[0].asJsonObject["source"].asString)
        assertEquals(setOf("36NVF55", "36NVF56"), upload.getAsJsonArray("assignments")[0].asJsonObject
            .getAsJsonArray("pixels").map { it.asString }.toSet())
        assertEquals(101, server.waterSource("S-101-1").getAsJsonObject("update")["villageId"].asInt)
        // Reads village 101's houses back from the server through the app's own API with the test
        // token. Exactly one house must come back, and its history must hold two entries.
        val house = runBlocking { component.houseApi.get().getVillageHouses(server.token(), 1L, 101L) }.body()!!.single()
        assertEquals(2, house.history.size)
        val database = component.database.get()
        // After the upload, the Works table must be empty, and the source, both pixels, the source
        // actions and the house actions must all be flagged uploaded.
        assertEquals(0, count(database, "Works"))
        assertEquals(1, count(database, "WaterSources WHERE id = 'S-101-1' AND uploaded = 1"))
        assertEquals(2, count(database, "Pixels WHERE isUploaded = 1"))
        assertEquals(0, count(database, "WaterSourceActions WHERE isUploaded = 0"))
        assertEquals(0, count(database, "HouseActionEntity WHERE isUploaded = 0"))
    }
}

package com.brirador.app.screen.villages_manager

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import com.brirador.app.R
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.brirador.app.service.SyncService
import com.brirador.app.screen.startApp
import com.brirador.app.screen.startSignedIn
import com.google.android.material.navigation.NavigationView
import java.io.ByteArrayOutputStream
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import server.CampaignServer

/**
 * From the app's start with a signed-in user, the drawer opens the villages manager: the campaign's
 * villages (seed: 101 Lakeside, 102 Hillview), a search, the sync's download of the tasks' villages
 * shown in the list and in a row's info, and the logout's clearing of what was downloaded. The
 * screen itself neither downloads nor deletes a village: its row menu holds only the info entry.
 */
@RunWith(RobolectricTestRunner::class)
class VillageManagerScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: CampaignServer
    private lateinit var component: AppComponentImpl

    @Before
    fun setUp() {
        server = CampaignServer.start(0)
        component = startSignedIn(server)
    }

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // The search is debounced on the main looper's clock, so the clock moves on too.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Starts the app from the launcher and opens the villages manager from the drawer. */
    private fun openVillages(): Pair<Activity, RecyclerView> {
        val activity = startApp()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.villages_manager, 0)
        idleUntil { activity.findViewById<RecyclerView>(R.id.villages) != null }
        return activity to activity.findViewById(R.id.villages)
    }

    /** Runs the service command the app sent last (Robolectric only records it). */
    private fun runStartedSync(): Intent {
        val intent = shadowOf(app).nextStartedService
        assertEquals(SyncService::class.java.name, intent.component!!.className)
        Robolectric.buildService(SyncService::class.java, intent).create().startCommand(0, 1)
        return intent
    }

    private fun rows(list: RecyclerView, id: Int) = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(id).text.toString()
    }

    private fun count(db: BriraDorDatabase, sql: String) =
        db.openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getLong(0) }

    private fun syncCampaign() = runBlocking(Dispatchers.IO) { component.campaignRepo.get().syncAsync() }

    @Test
    fun listShowsTheCampaignsVillages() {
        syncCampaign()
        val (_, list) = openVillages()
        idleUntil { list.childCount == 2 }
        assertEquals(listOf("Hillview", "Lakeside"), rows(list, R.id.txt_village_name))
        assertEquals(listOf("Not downloaded", "Not downloaded"), rows(list, R.id.txt_village_state))
    }

    @Test
    fun aSearchNarrowsTheList() {
        syncCampaign()
        val (activity, list) = openVillages()
        idleUntil { list.childCount == 2 }
        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("LAKE", false)
        idleUntil { list.childCount == 1 }
        assertEquals(listOf("Lakeside"), rows(list, R.id.txt_village_name))
    }

    @Test
    fun theSyncDownloadsTheTasksVillagesAndTheListShowsThemDownloaded() {
        // A photo of S-101-1 on the server, sent as the app's sync sends one (Cloudinary's unsigned upload).
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("upload_preset", "brirador")
            .addFormDataPart("public_id", "S-101-1").addFormDataPart("file", "S-101-1.png", png.toByteArray().toRequestBody()).build()
        OkHttpClient().newCall(Request.Builder().url(server.root() + "/v1_1/brirador/image/upload").post(form).build()).execute().close()
        val (activity, list) = openVillages()
        runStartedSync()
        idleUntil { rows(list, R.id.txt_village_state) == listOf("Downloaded", "Downloaded") }
        assertEquals(listOf("Downloaded", "Downloaded"), rows(list, R.id.txt_village_state))
        val db = component.database.get()
        assertEquals(2L, count(db, "SELECT COUNT(*) FROM Chunks WHERE villageId = 101"))
        assertEquals(2L, count(db, "SELECT COUNT(*) FROM WaterSources WHERE villageId = 101"))
        assertEquals(1L, count(db, "SELECT COUNT(*) FROM HouseEntity WHERE villageId = 101"))
        // Lakeside's row menu, Info: a dialog with the village's name and counts.
        // (A dialog shown before, such as the update dialog that a remote-config default raises, is not it.)
        val before = ShadowDialog.getLatestDialog()
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = listIn(Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager).views.last())!!
        menu.performItemClick(menu.adapter.getView(0, null, menu), 0, 0)
        idleUntil { ShadowDialog.getLatestDialog().let { it != null && it !== before } }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Village Lakeside", dialog.findViewById<TextView>(R.id.alertTitle).text.toString())
        assertEquals("Chunks: 2\nWater sources: 2\nWater source images: 1\nImages that failed to download: 0",
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }

    private fun listIn(view: View): ListView? =
        view as? ListView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { listIn(it) }

    @Test
    fun logoutClearsTheDownloadedVillages() {
        val (activity, list) = openVillages()
        runStartedSync()
        idleUntil { rows(list, R.id.txt_village_state) == listOf("Downloaded", "Downloaded") }
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(R.id.logout, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val db = component.database.get()
        // The logout stops the sync with the order to clear the database, which the sync thread does.
        val stop = runStartedSync()
        assertEquals(true, stop.getBooleanExtra("SHOULD_CLEAR_DB", false))
        idleUntil { count(db, "SELECT COUNT(*) FROM Villages") == 0L }
        assertEquals(listOf(0L, 0L, 0L, 0L), listOf("Villages", "Chunks", "WaterSources", "HouseEntity").map {
            count(db, "SELECT COUNT(*) FROM $it")
        })
    }
}

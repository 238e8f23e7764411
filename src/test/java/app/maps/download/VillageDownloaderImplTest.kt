/*
 * Runs VillageDownloaderImpl on the app's repositories over an in-memory Room database and a
 * Retrofit aimed at a CampaignServer. A FakeUserStore holds the server's token and user 7.
 * downloader() syncs the campaign and fetches the task summary before building the downloader. The
 * water source repository is a dynamic proxy: in the first test it answers only getByVillage, and
 * in the second every call throws. The tests check what downloadAsync leaves in the database and
 * tile store, that deleteAll drops the tile regions, and that isBusy is false after both a success
 * and a failure.
 */
package app.maps.download

import android.app.Application
import androidx.room.Room
import app.api.CampaignApi
import app.campaign.WaterSourceRepository
import app.campaign2.CampaignRepoImpl
import app.converter.gson.GsonConverterFactory
import app.repo.FakeUserStore
import app.repo.chunk.ChunkRepoImpl
import app.repo.house.HouseRepoImpl
import app.repo.pixel.PixelRepoImpl
import app.repo.village.VillageRepoImpl
import app.task.TaskRepoImpl
import app.village2.VillageApi
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.google.gson.Gson
import com.mapbox.common.TileStore
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import server.CampaignServer
import task.assignment.AssignmentApi
import village.house.HouseApi

/** A village download through the downloader: data, houses and tile region; deleteAll drops the tiles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VillageDownloaderImplTest {
    private val server = CampaignServer.start(0)
    /**
     * The server and the database are made with each test instance and released in tearDown.
     * Fields initialise in declaration order, so retrofit and prefs below read the running server.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BriraDorDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    /**
     * A Retrofit of its own with only the Gson converter, not the app component's client.
     */
    private val retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory(Gson())).build()
    private val prefs = FakeUserStore(server.token(), 7L)
    /**
     * Kept as a field, so that the first test can read houses back through the same repository the
     * downloader uses.
     */
    private val houseRepo = HouseRepoImpl(db, retrofit.create(HouseApi::class.java), prefs)

    /** The downloader on the app's repositories after the campaign and task sync; [sources] stands for the water source repository. */
    private suspend fun downloader(sources: WaterSourceRepository): VillageDownloaderImpl {
        val context = RuntimeEnvironment.getApplication()
        val campaignRepo = CampaignRepoImpl(prefs, retrofit.create(CampaignApi::class.java), db)
        // The task repository is built on campaignRepo after its sync, and getSummary runs before
        // the downloader is made.
        campaignRepo.syncAsync()
        val taskRepo = TaskRepoImpl(prefs, campaignRepo, retrofit.create(AssignmentApi::class.java), db)
        taskRepo.getSummary()
        return VillageDownloaderImpl(
            context, prefs, VillageRepoImpl(db, retrofit.create(VillageApi::class.java), prefs, ChunkRepoImpl(db)), houseRepo,
            sources, PixelRepoImpl(db, taskRepo), MapDownloader(context),
        )
    }

    @Test
    fun downloadStoresTheVillageAndItsTilesAndDeleteAllRemovesTheTiles() = runBlocking {
        // The source repository's implementation is not in the build; the seed's sources have no photos.
        val sources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WaterSourceRepository::class.java)) { _, m, _ ->
            if (m.name == "getByVillage") emptyList<Any>() else error(m.name)
        } as WaterSourceRepository
        val downloader = downloader(sources)

        downloader.downloadAsync(101L)

        // The ids are sorted, so the chunk order in the database does not matter.
        assertEquals(listOf("C-101-1", "C-101-2"), db.chunkDao().getChunksByVillage(101L).map { it.id }.sorted())
        assertTrue(db.waterSourceDao().getAll().isNotEmpty())
        assertEquals(listOf("H-101-1"), houseRepo.getAsync(101L).map { it.id })
        // The tile region is stored under the village id written as text, "101".
        assertTrue(TileStore.create().getAllTileRegions().any { it.id == "101" })
        assertEquals(false, downloader.isBusy.value)

        downloader.deleteAll()
        // deleteAll leaves no tile region at all.
        assertTrue(TileStore.create().getAllTileRegions().isEmpty())
    }

    @Test
    fun aDownloadThatFailsLeavesTheDownloaderNoLongerBusy() = runBlocking {
        val downloader = downloader(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WaterSourceRepository::class.java)) { _, m, _ -> error(m.name) } as WaterSourceRepository)

        // The server is gone by the time the village's data is asked for.
        server.stop()
        // downloadAsync gets its own runBlocking, so that assertThrows receives a plain block. The
        // stopped server makes the download throw IOException.
        assertThrows(IOException::class.java) { runBlocking { downloader.downloadAsync(101L) } }
        // isBusy is back to false even though the download threw.
        assertEquals(false, downloader.isBusy.value)
    }
}

/*
 * Runs the task, house, village and water-source repositories over HTTP through Retrofit against a
 * local CampaignServer, with an in-memory Room database that each test starts empty. setUp stores
 * the campaign first with CampaignRepoImpl.syncAsync, because the task and water-source
 * repositories take that campaign repository. Most tests then sync tasks, download village 101 and
 * act on it, checking both the local rows and what the server now holds, read back through the
 * same APIs. The last test starts a second server from an edited copy of the seed to see how a
 * newer server row is merged.
 */
package app.repo

import android.app.Application
import androidx.room.Room
import android.net.Uri
import app.api.CampaignApi
import app.api.WaterSourceApi
import app.campaign.WaterSourceRepoImpl
import app.campaign2.CampaignRepoImpl
import app.converter.gson.GsonConverterFactory
import app.repo.chunk.ChunkRepoImpl
import app.repo.house.HouseRepoImpl
import app.repo.house.HouseStatus
import app.repo.village.VillageRepoImpl
import app.sample.nav.SampleItem
import app.support.UriResolver
import app.task.TaskRepoImpl
import app.task.data.TaskStatus
import app.village2.VillageApi
import al.WaterSourceIssue
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.brirador.app.data.persistance.db.table.work.WorkEntity
import com.mapbox.geojson.Point
import com.google.gson.Gson
import com.google.gson.JsonParser
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import retrofit2.Retrofit
import java.io.File
import server.CampaignServer
import task.assignment.AssignmentApi
import village.house.HouseApi
import work.repository.WorkRepositoryImpl

/** Task, house and village repositories against the server stand-in and the real database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepoSyncTest {
    private lateinit var server: CampaignServer
    private lateinit var retrofit: Retrofit
    private lateinit var db: BriraDorDatabase
    private lateinit var prefs: FakeUserStore
    private lateinit var campaignRepo: CampaignRepoImpl

    @Before
    fun setUp() = runBlocking {
        // Started with 0 and its address read back from baseUrl, so Retrofit points at this test's
        // own server.
        server = CampaignServer.start(0)
        retrofit = Retrofit.Builder().baseUrl(server.baseUrl()).addConverterFactory(GsonConverterFactory(Gson())).build()
        // Held in memory, so no rows survive from an earlier test. Main-thread queries are allowed
        // because runBlocking keeps the DAO calls on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), BriraDorDatabase::class.java).allowMainThreadQueries().build()
        // Carries the server's own token and user id 7, which the assignment fetches below also
        // pass.
        prefs = FakeUserStore(server.token(), 7L)
        campaignRepo = CampaignRepoImpl(prefs, retrofit.create(CampaignApi::class.java), db)
        campaignRepo.syncAsync()
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    // Houses and sources refer to their tasks, so the app syncs tasks first.
    private suspend fun syncTasks() = TaskRepoImpl(prefs, campaignRepo, retrofit.create(AssignmentApi::class.java), db).getSummary()

    @Test
    fun taskSyncStoresTasksAndUploadsStartAndCompleteTimes() = runBlocking {
        val api = retrofit.create(AssignmentApi::class.java)
        val repo = TaskRepoImpl(prefs, campaignRepo, api, db)
        // The first sync fetches both assigned tasks, 1001 and 1002, into the task table.
        repo.getSummary()
        assertEquals(listOf(1001L, 1002L), db.taskDao().getAllTasks().map { it.id }.sorted())

        // startTask returns at once and the status changes later, so the loop polls at most 100
        // times at 20 ms each, about two seconds, and the assertion then settles it.
        repo.startTask(1001L)
        var tries = 0
        while (db.taskDao().getAllTasks().single { it.id == 1001L }.status != TaskStatus.WIP && tries++ < 100) delay(20)
        assertEquals(TaskStatus.WIP, db.taskDao().getAllTasks().single { it.id == 1001L }.status)
        repo.getSummary()
        // The server keeps it started: the sync's fetch brings it back in progress, and done once completed.
        assertEquals(TaskStatus.WIP, db.taskDao().getAllTasks().single { it.id == 1001L }.status)

        // Read straight from the server to see that the sync uploaded the start time.
        val remote = api.fetchAssignment(1L, server.token(), 7L).body()!!.single { it.id == 1001L }
        assertNotEquals(0L, remote.startedOn)
        // An empty unuploaded list shows that the sync sent the local change as well as fetching.
        assertTrue(db.taskDao().getUnuploadedTasks().isEmpty())

        repo.stopTask(1001L)
        tries = 0
        // Same polling as for the start; the assertion after the next sync checks the outcome.
        while (db.taskDao().getAllTasks().single { it.id == 1001L }.status != TaskStatus.DONE && tries++ < 100) delay(20)
        repo.getSummary()
        val done = api.fetchAssignment(1L, server.token(), 7L).body()!!.single { it.id == 1001L }
        // The start time comes through the completion upload unchanged.
        assertEquals(remote.startedOn, done.startedOn)
        assertNotEquals(0L, done.completedOn)
        assertEquals(TaskStatus.DONE, db.taskDao().getAllTasks().single { it.id == 1001L }.status)
    }

    @Test
    fun housesDownloadForAVillageAndASavedActionIsUploaded() = runBlocking {
        val api = retrofit.create(HouseApi::class.java)
        syncTasks()
        val repo = HouseRepoImpl(db, api, prefs)
        repo.downloadAsync(101L)
        // Village 101 has exactly one house on the server.
        assertEquals(listOf("H-101-1"), repo.getAsync(101L).map { it.id })

        repo.saveHouse("H-101-1", 1001L, HouseStatus.NOT_AT_HOME)
        // Saving queues one local action instead of sending it; sync then sends the queue and
        // empties it.
        assertEquals(1, db.houseDao().getActions().size)
        repo.sync()

        assertTrue(db.houseDao().getActions().isEmpty())
        // The house record is read back from the server to see the uploaded action in its history.
        val remote = api.getVillageHouses(server.token(), 1L, 101L).body()!!.single()
        assertEquals(2, remote.history.size)
    }

    @Test
    fun villageDownloadStoresItsChunksAndSources() = runBlocking {
        syncTasks()
        val repo = VillageRepoImpl(db, retrofit.create(VillageApi::class.java), prefs, ChunkRepoImpl(db))
        // Downloading the village fills the chunk and water-source tables and records the
        // village's chunk count.
        repo.downloadVillageAsync(101L)

        assertEquals(listOf("C-101-1", "C-101-2"), db.chunkDao().getChunksByVillage(101L).map { it.id }.sorted())
        assertTrue(db.waterSourceDao().getAll().isNotEmpty())
        // The count matches the two chunk ids checked above.
        assertEquals(2, db.villageDao().getVillage(101L).chunksCount)
    }

    @Test
    fun markingASourceSampledStoresTheReportAndAPendingWorkAndTheSyncSendsIt() = runBlocking {
        syncTasks()
        val villageApi = retrofit.create(VillageApi::class.java)
        VillageRepoImpl(db, villageApi, prefs, ChunkRepoImpl(db)).downloadVillageAsync(101L)
        // Returns each photo uri unchanged, so photos keep the uri they were given.
        val photos = object : UriResolver {
            override suspend fun resolve(uri: Uri, name: String): Uri? = uri
        }
        val repo = WaterSourceRepoImpl(prefs, WorkRepositoryImpl(db), campaignRepo, villageApi,
            retrofit.create(WaterSourceApi::class.java), photos, db)

        repo.updateArea("S-101-1", 1001L, listOf(SampleItem(1, 2, 3, 4, 5)), Point.fromLngLat(32.583, 0.317))

        val work = db.workDao().getAllWorks().single()
        assertEquals(WorkEntity.ActionType.SAMPLE.value, work.action)
        assertEquals(listOf(listOf(1, 2, 3, 4, 5)), work.samples)
        assertEquals(101L, work.villageId)
        // Only S-101-1 has an action, so the sample attached to that one source.
        assertEquals(listOf("S-101-1"), repo.getByVillage(101L).filter { it.actions.isNotEmpty() }.map { it.id })
        val pending = repo.getPendingUpload().single()
        assertEquals(3, repo.findByTaskFilter(101L, campaignRepo.getCampaignAsync(), location2.VisitType.SAMPLE)
            .single { it.id == "S-101-1" }.state)

        // Uploading the pending report clears the pending list and puts the village id into the
        // server's update for that source.
        repo.update(pending)
        assertTrue(repo.getPendingUpload().isEmpty())
        assertEquals(101, server.waterSource("S-101-1").getAsJsonObject("update").get("villageId").asInt)

        // The next download merges the server's newer row but keeps the later local sample.
        repo.deleteByTask(101L)
        // lastSampled still equals the uploaded report's value, so the merge kept the local value.
        assertEquals(pending.lastSampled, repo.findById("S-101-1")!!.lastSampled)
    }

    @Test
    fun aNewerServerRowWithAnIssueGivesAnUnissuedSourceItsReason() = runBlocking {
        syncTasks()
        VillageRepoImpl(db, retrofit.create(VillageApi::class.java), prefs, ChunkRepoImpl(db)).downloadVillageAsync(101L)
        // The server's S-101-1 later gets an issue, reported from another device.
        val seed = JsonParser.parseString(File(CampaignServer.DEFAULT_SEED).readText()).asJsonObject
        // The edit sets modifiedOn and lastIssuedOn to the same epoch time and adds an issue to
        // the village's first source.
        seed.getAsJsonArray("villages")[0].asJsonObject.getAsJsonArray("sources")[0].asJsonObject.apply {
            addProperty("modifiedOn", 1796200000000L)
            addProperty("lastIssuedOn", 1796200000000L)
            addProperty("lastIssue", "NO_ACCESS")
        }
        // Written to a temp file that is removed when the JVM exits, then used to seed a second
        // server.
        val seedFile = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        val issued = CampaignServer.start(0, seedFile.toPath())
        // The finally stops the second server even when the download throws.
        try {
            val api = Retrofit.Builder().baseUrl(issued.baseUrl()).addConverterFactory(GsonConverterFactory(Gson())).build()
            val repo = WaterSourceRepoImpl(prefs, WorkRepositoryImpl(db), campaignRepo, api.create(VillageApi::class.java),
                api.create(WaterSourceApi::class.java), object : UriResolver {
                    override suspend fun resolve(uri: Uri, name: String): Uri? = uri
                }, db)
            // This call runs the download that merges the newer server row.
            repo.deleteByTask(101L)
        } finally {
            issued.stop()
        }
        val stored = db.waterSourceDao().findById("S-101-1")!!
        // The issue time comes back as the seeded epoch milliseconds read in the system's default
        // zone.
        assertEquals(LocalDateTime.ofInstant(Instant.ofEpochMilli(1796200000000L), ZoneId.systemDefault()), stored.lastIssue)
        assertEquals(WaterSourceIssue.NO_ACCESS, stored.issue)
    }
}

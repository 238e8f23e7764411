/*
 * Sends real HTTP calls through the app's own Retrofit to a CampaignServer and checks both the
 * seeded answers and that writes show up in later reads or in the server's records. setUp has a
 * fixed order: it starts the server, keeps its token and publishes its base URL as the
 * brirador.serverUrl property, and only then asks the Hilt component for Retrofit. tearDown stops
 * the server after every test, so each test starts from the seeded data again.
 */
package app.api

import app.api.request.WaterSourceUpdateRequest
import app.upload.ActivityUploadApi
import app.village2.VillageApi
import com.google.gson.Gson
import geo.GeoLocation
import kotlinx.coroutines.runBlocking
import login.LoginApi
import login.LoginRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import report.ScanReport
import report.SyncData
import retrofit2.Retrofit
import app.di.AppComponentImpl
import dagger.hilt.internal.GeneratedComponentManager
import server.CampaignServer
import task.assignment.AssignmentApi
import task.assignment.UpdateAssignment
import village.house.HouseApi
import village.house.NewActionModel
import village.house.NewHouseModel

/**
 * Each Retrofit interface, on the Retrofit the app's component builds (OkHttp with its
 * interceptors, Gson), against the server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class ServerApiTest {
    private lateinit var server: CampaignServer
    private lateinit var retrofit: Retrofit
    private lateinit var token: String

    @Before
    fun setUp() {
        // The URL is read back from the running server rather than fixed, and the property is set
        // before the Retrofit is fetched below.
        server = CampaignServer.start(0)
        token = server.token()
        System.setProperty("brirador.serverUrl", server.baseUrl())
        // The Robolectric application is cast to GeneratedComponentManager to reach the generated
        // component, then to AppComponentImpl to read its retrofit provider. get() asks that
        // provider for the instance.
        val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent()
        retrofit = (component as AppComponentImpl).retrofit.get()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun loginAnswersTokenAndUserAndRefusesAWrongNumber() = runBlocking {
        val api = retrofit.create(LoginApi::class.java)
        // The seeded server accepts 0700000001, answering with its token and user 7. An unknown
        // number gets code 401 instead of a body.
        val ok = api.login(LoginRequest("0700000001")).body()!!
        assertEquals(token, ok.token)
        assertEquals(7L, ok.user.id)
        assertEquals(401, api.login(LoginRequest("0799999999")).code())
    }

    @Test
    fun campaignWithVillagesAndDeletedSources() = runBlocking {
        val api = retrofit.create(CampaignApi::class.java)
        // getCampaignWithVillages takes the campaign id before the token, while
        // getDeletedWaterSources takes the token first.
        val body = api.getCampaignWithVillages(1, token).body()!!
        assertEquals(listOf(101L, 102L), body.villages.map { it.id })
        assertEquals(listOf("survey", "sample", "spray"), body.campaign.workTypes)
        assertEquals("Team North", body.villages[0].team!!.name)
        // The deleted list depends on the third argument. The smaller value returns S-101-2, and
        // the larger one below returns an empty list.
        assertEquals(listOf("S-101-2"), api.getDeletedWaterSources(token, 1, 1796000000000).body())
        assertEquals(emptyList<String>(), api.getDeletedWaterSources(token, 1, 1796200000000).body())
        // A wrong token is refused with 401.
        assertEquals(401, api.getCampaignWithVillages(1, "wrong").code())
    }

    @Test
    fun villageWithChunksAndSources() = runBlocking {
        val api = retrofit.create(VillageApi::class.java)
        // getVillageFull returns chunks and sources in one body. The two calls below fetch them
        // separately for village 102, whose single chunk is in state inaccessible.
        val full = api.getVillageFull(token, 101).body()!!
        assertEquals(listOf("C-101-1", "C-101-2"), full.chunks.map { it.id })
        assertEquals(listOf("S-101-1", "S-101-2"), full.sources.map { it.id })
        assertEquals("inaccessible", api.getVillageChunks(token, 102).body()!!.chunks.single().state)
        assertEquals(listOf("S-102-1"), api.getVillageSources(token, 102).body()!!.map { it.id })
    }

    @Test
    fun postedHousesAndActionsAreInTheNextList() = runBlocking {
        val api = retrofit.create(HouseApi::class.java)
        // Village 101 starts with one seeded house, H-101-1. A house is then created, an action is
        // posted for it, and a fresh list must show both.
        assertEquals(listOf("H-101-1"), api.getVillageHouses(token, 1, 101).body()!!.map { it.deviceId })
        val created = api.createHouses(token, 1, listOf(NewHouseModel("H-new", 101, GeoLocation(32.585, 0.316), 1796300000000, 1001))).body()!!.single()
        assertEquals("H-new", created.deviceId)
        // The action refers to the house by created.id, the id the server gave it, not by its
        // device id "H-new".
        val action = api.addActions(token, 1, listOf(NewActionModel("A-new", created.id, 2, 1796300001000, 1001))).body()!!.single()
        assertEquals("A-new", action.id)
        val house = api.getVillageHouses(token, 1, 101).body()!!.single { it.deviceId == "H-new" }
        assertEquals(created.id, house.id)
        // The status read back is 2, the value the action carried, while the location is the one
        // sent at creation.
        assertEquals(2, house.status)
        assertEquals(GeoLocation(32.585, 0.316), house.location)
        // The server id of the posted action is the house's only history entry.
        assertEquals(action.serverId, house.history.single().id)
    }

    @Test
    fun assignmentsByUserAndTheirUpdates() = runBlocking {
        val api = retrofit.create(AssignmentApi::class.java)
        // The third argument picks the user: user 7 has tasks 1001 and 1002, and user 8 has none.
        assertEquals(listOf(1001L, 1002L), api.fetchAssignment(1, token, 7).body()!!.map { it.id })
        assertEquals(0, api.fetchAssignment(1, token, 8).body()!!.size)
        // The two values after the task id are the ones read back below as startedOn and
        // completedOn.
        assertTrue(api.updateAssignment(1, token, listOf(UpdateAssignment(1001, 1796400000000, 1796500000000))).isSuccessful)
        val task = api.fetchAssignment(1, token, 7).body()!!.first { it.id == 1001L }
        assertEquals(1796400000000, task.startedOn)
        assertEquals(1796500000000, task.completedOn)
    }

    @Test
    fun waterSourceUpdateIsKept() = runBlocking {
        val api = retrofit.create(WaterSourceApi::class.java)
        // The request is posted for S-101-1. An unknown id such as S-nope answers 404.
        val request = WaterSourceUpdateRequest(false, true, true, false, true, 2, "SMALL", "POND", 101)
        assertTrue(api.updateWaterSource(token, "S-101-1", request).isSuccessful)
        assertEquals(404, api.updateWaterSource(token, "S-nope", request).code())
        // The server keeps the posted body under the source's "update" field. Parsing it with Gson
        // must give back an equal request.
        val update = server.waterSource("S-101-1").getAsJsonObject("update")
        assertEquals(request, Gson().fromJson(update, WaterSourceUpdateRequest::class.java))
    }

    @Test
    fun activityUploadIsKept() = runBlocking {
        val api = retrofit.create(ActivityUploadApi::class.java)
        val scan = ScanReport(1796300005000, 1001, listOf("36NWF1234"), 101, 1796300000000)
        // The scan goes in SyncData's first field, with the other four left null.
        val response = api.uploadActivity(SyncData(listOf(scan), null, null, null, null), 1, token)
        assertTrue(response.isSuccessful)
        val stored = Gson().fromJson(server.uploads().single(), SyncData::class.java)
        // The stored upload, parsed back, holds the scan under assignments.
        assertEquals(listOf(scan), stored.assignments)
    }
}

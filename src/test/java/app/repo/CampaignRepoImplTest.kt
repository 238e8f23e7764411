/*
 * Checks that CampaignRepoImpl.syncAsync finds the campaign id in the user's token, fetches that
 * campaign from CampaignApi, and stores the campaign and its villages in Room. The API object
 * always answers with campaign 5 and two villages, and it records the id it was asked for. Village
 * 1 is stored beforehand as downloaded at 60 percent, so the test can see that a sync refreshes a
 * known village's name but keeps its progress, and that a new village starts idle.
 */
package app.repo

import android.app.Application
import android.util.Base64
import androidx.room.Room
import app.api.CampaignApi
import app.api.CampaignDetails
import app.api.Team
import app.api.CampaignVillage
import app.api.CampaignWithVillages
import app.campaign2.CampaignRepoImpl
import app.village.DownloadState
import app.village.VillageEntity
import com.brirador.app.data.persistance.db.BriraDorDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import work.WorkKind

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CampaignRepoImplTest {
    /**
     * A closed ring of four coordinate pairs whose last point repeats the first; both villages use
     * it as their border.
     */
    private val square = listOf(listOf(listOf(34.0, 31.0), listOf(34.1, 31.0), listOf(34.1, 31.1), listOf(34.0, 31.0)))

    private val api = object : CampaignApi {
        // Set on each call, so the test can check which campaign id the repository worked out.
        var askedFor = 0L
        override suspend fun getCampaignWithVillages(campaignId: Long, token: String): Response<CampaignWithVillages> {
            askedFor = campaignId
            return Response.success(
                CampaignWithVillages(
                    5L, "north",
                    CampaignDetails(1000L, 2000L, 3000L, 50, 30, 10, listOf("spray", "sample"), 17, 1, 2, 3, 4),
                    listOf(CampaignVillage(1L, "one", square, Team(4L, "lead")), CampaignVillage(2L, "two", square, null))
                )
            )
        }

        override suspend fun getDeletedWaterSources(token: String, campaignId: Long, lastSyncTime: Long): Response<List<String>> =
            Response.success(emptyList())
    }

    @Test
    fun syncStoresCampaignAndVillagesKeepingDownloadState() = runBlocking {
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), BriraDorDatabase::class.java, "brirador.db").allowMainThreadQueries().build()
        // Stored as old, DOWNLOADED, 60 percent, so the checks below can tell fields the sync
        // overwrites from fields it keeps.
        db.villageDao().insertVillages(VillageEntity(1L, "old", "[]", DownloadState.DOWNLOADED, 60, 0, 0, 0, null, null, null, "", null, 0))
        // Encoded like a JWT payload: URL-safe alphabet, no line wrapping, no padding. Wrapped as
        // h.payload.s it becomes a three-part token whose middle part carries campaign id 5, which
        // differs from the user id 9 the store defaults to.
        val payload = Base64.encodeToString("""{"user":{"campaignId":"5"}}""".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val repo = CampaignRepoImpl(FakeUserStore("h.$payload.s"), api, db)

        repo.syncAsync()

        assertEquals(5L, api.askedFor)
        val campaign = repo.getCampaignAsync()
        assertEquals(listOf(WorkKind.SPRAY, WorkKind.SAMPLE), campaign.workTypes)
        // The third long of CampaignDetails, 3000, comes back as a sample period of 3000 ms.
        assertEquals(3000L, campaign.samplePeriod.toMillis())
        val villages = db.villageDao().loadAllVillages().associateBy { it.villageId }
        assertEquals(DownloadState.DOWNLOADED, villages[1L]!!.downloadState)
        assertEquals(60, villages[1L]!!.percentage)
        assertEquals("one", villages[1L]!!.name)
        // Village 2 was not stored before the sync, so it takes the starting state IDLE.
        assertEquals(DownloadState.IDLE, villages[2L]!!.downloadState)
        db.close()
    }
}

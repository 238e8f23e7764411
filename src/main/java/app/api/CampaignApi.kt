package app.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** The campaign endpoints CampaignRepoImpl calls. */
interface CampaignApi {
    @GET("campaigns/{campaignId}")
    suspend fun getCampaignWithVillages(
        @Path("campaignId") campaignId: Long,
        @Header("Authorization") token: String
    ): Response<CampaignWithVillages>

    @GET("campaigns/{campaignId}/sources/deleted")
    suspend fun getDeletedWaterSources(
        @Header("Authorization") token: String,
        @Path("campaignId") campaignId: Long,
        @Query("since") lastSyncTime: Long
    ): Response<List<String>>
}

data class CampaignWithVillages(
    val id: Long,
    val name: String,
    val campaign: CampaignDetails,
    val villages: List<CampaignVillage>
)

data class CampaignDetails(
    val surveyExpirationMillis: Long,
    val sprayExpirationMillis: Long,
    val sampleExpirationMillis: Long,
    val radiusOuter: Int,
    val radiusBelt: Int,
    val radiusCore: Int,
    val workTypes: List<String>,
    val maxZoom: Byte,
    val smallDipCount: Int,
    val mediumDipCount: Int,
    val largeDipCount: Int,
    val hugeDipCount: Int
)

data class CampaignVillage(
    val id: Long,
    val name: String,
    val coordinates: List<List<List<Double>>>,
    val team: CampaignTeam?
)

data class CampaignTeam(val id: Long, val name: String)

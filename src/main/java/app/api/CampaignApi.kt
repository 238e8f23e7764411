package app.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The campaign of the signed-in user, with its villages, and the water sources deleted since a
 * time. The token is sent as the Authorization header exactly as given.
 */
interface CampaignApi {
    @GET("campaigns/{campaignId}")
    suspend fun getCampaignWithVillages(
        @Path("campaignId") campaignId: Long,
        @Header("Authorization") token: String,
    ): Response<CampaignWithVillages>

    /**
     * Ids of the campaign's water sources deleted at or after [lastSyncTime] (epoch millis).
     */
    @GET("campaigns/{campaignId}/deleted-sources")
    suspend fun getDeletedWaterSources(
        @Header("Authorization") token: String,
        @Path("campaignId") campaignId: Long,
        @Query("since") lastSyncTime: Long,
    ): Response<List<String>>
}

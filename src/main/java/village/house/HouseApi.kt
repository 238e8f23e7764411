package village.house

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Api data source for Houses
 */

interface HouseApi {
    /**
     * Returns the houses of a village in a campaign
     */
    @GET("houses/{campaignId}/village/{villageId}")
    suspend fun getVillageHouses(@Header("Authorization") authorization: String, @Path("campaignId") campaignId: Long, @Path("villageId") villageId: Long): Response<List<HouseModel>>

    /**
     * Sends every house in one request. The result is a list of CreatedHouseModel.
     */
    @POST("houses/{campaignId}")
    suspend fun createHouses(@Header("Authorization") authorization: String, @Path("campaignId") campaignId: Long, @Body houses: List<NewHouseModel>): Response<List<CreatedHouseModel>>

    /**
     * Sends every action in one request. The result is a list of CreatedActionModel.
     */
    @POST("houses/{campaignId}/addActions")
    suspend fun addActions(@Header("Authorization") authorization: String, @Path("campaignId") campaignId: Long, @Body actions: List<NewActionModel>): Response<List<CreatedActionModel>>
}

package app.village2

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

import app.village3.VillageData

/**
 * Suspend Retrofit calls, made from Kotlin coroutines. The token is sent as the Authorization
 * header exactly as given.
 */
interface VillageApi {
    // Fetch single village
    @GET("villages/{villageId}?include=sources,chunks")
    suspend fun getVillageFull(
        @Header("Authorization") token: String,
        @Path("villageId") village: Long,
    ): Response<VillageFull>

    /**
     * Same path as getVillageFull, but only chunks are embedded and the body is parsed as VillageData
     * instead of VillageFull.
     */
    @GET("villages/{villageId}?include=chunks")
    suspend fun getVillageChunks(
        @Header("Authorization") token: String,
        @Path("villageId") villageId: Long,
    ): Response<VillageData>

    @GET("villages/{villageId}/sources")
    suspend fun getVillageSources(
        @Header("Authorization") token: String,
        @Path("villageId") villageId: Long,
    ): Response<List<WaterSource>>
}

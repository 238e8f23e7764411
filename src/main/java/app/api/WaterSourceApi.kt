package app.api

import app.api.request.WaterSourceUpdateRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Sends the attributes of one water source edited on the device.
 */
interface WaterSourceApi {
    @PUT("sources/{sourceId}")
    suspend fun updateWaterSource(
        @Header("Authorization") token: String,
        @Path("sourceId") id: String,
        @Body request: WaterSourceUpdateRequest,
    ): Response<Unit>
}

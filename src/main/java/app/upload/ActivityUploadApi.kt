/*
 * Posts a SyncData body to one campaign's activity upload path, sending the Authorization value
 * unchanged as the header.
 */
package app.upload

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

import report.SyncData

import retrofit2.Response

interface ActivityUploadApi {
    /**
     * A Response wrapper doesn't throw on an error status, so callers must check it themselves.
     */
    @POST("campaigns/{campaign}/upload/activity")
    suspend fun uploadActivity(
        @Body activities: SyncData,
        @Path("campaign") campaign: Long,
        @Header("Authorization") authorization: String,
    ): Response<Unit>
}

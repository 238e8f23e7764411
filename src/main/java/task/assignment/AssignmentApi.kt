package task.assignment

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Both calls share the path assignments/{campaignId}. Each returns the raw Response, so callers
 * check the status themselves.
 */
interface AssignmentApi {
    @GET("assignments/{campaignId}")
    suspend fun fetchAssignment(@Path("campaignId") campaignId: Long, @Header("Authorization") authorization: String, @Query("user") userId: Long): Response<List<Task>>

    /**
     * Sends the whole list of updates as the JSON request body.
     */
    @PUT("assignments/{campaignId}")
    suspend fun updateAssignment(@Path("campaignId") campaignId: Long, @Header("Authorization") authorization: String, @Body requestBody: List<UpdateAssignment>): Response<List<Any>>
}

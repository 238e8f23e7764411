package task.assignment;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Both calls share the path assignments/{campaignId}. Each returns the raw Response through the
 * trailing coroutine continuation, so callers check the status themselves.
 */
public interface AssignmentApi {
    @GET("assignments/{campaignId}")
    Object fetchAssignment(@Path("campaignId") long campaignId, @Header("Authorization") String authorization, @Query("user") long userId, Continuation<? super Response<List<Task>>> continuation);

    /**
     * Sends the whole list of updates as the JSON request body.
     */
    @PUT("assignments/{campaignId}")
    Object updateAssignment(@Path("campaignId") long campaignId, @Header("Authorization") String authorization, @Body List<UpdateAssignment> requestBody, Continuation<? super Response<List<Object>>> continuation);
}

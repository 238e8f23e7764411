package app.upload;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import report.SyncData;

import retrofit2.Response;

public interface ActivityUploadApi {
    /**
     * Suspending call; campaign fills the path and the Authorization value is sent as given.
     */
    @POST("campaigns/{campaign}/upload/activity")
    Object uploadActivity(
            @Body SyncData activities,
            @Path("campaign") long campaign,
            @Header("Authorization") String authorization,
            Continuation<? super Response<Unit>> cont
    );
}

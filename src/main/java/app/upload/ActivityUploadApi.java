package app.upload;

import core.Unit;

import app.coroutine.context.Continuation;

import http.Body;
import http.Header;
import http.POST;
import http.Path;

import report.FocusTask;

import rest.Response;

public interface ActivityUploadApi {
    /**
     * Suspending call; campaign fills the path and the Authorization value is sent as given.
     */
    @POST("campaigns/{campaign}/upload/activity")
    Object uploadActivity(
            @Body FocusTask activities,
            @Path("campaign") long campaign,
            @Header("Authorization") String authorization,
            Continuation<? super Response<Unit>> cont
    );
}

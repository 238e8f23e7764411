package app.village2;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import app.village3.VillageData;

import java.util.List;

/**
 * Suspend-style Retrofit calls: the Kotlin caller supplies the Continuation. The token is sent as
 * the Authorization header exactly as given.
 */
public interface VillageApi {
    // Fetch single village
    @GET("villages/{villageId}?include=sources,chunks")
    Object getVillageFull(
            @Header("Authorization") String token,
            @Path("villageId") long village,
            Continuation<? super Response<VillageFull>> continuation
    );

    /**
     * Same path as getVillageFull, but only chunks are embedded and the body is parsed as VillageData
     * instead of VillageFull.
     */
    @GET("villages/{villageId}?include=chunks")
    Object getVillageChunks(
            @Header("Authorization") String token,
            @Path("villageId") long villageId,
            Continuation<? super Response<VillageData>> continuation
    );

    @GET("villages/{villageId}/sources")
    Object getVillageSources(
            @Header("Authorization") String token,
            @Path("villageId") long villageId,
            Continuation<? super Response<List<WaterSource>>> continuation
    );
}

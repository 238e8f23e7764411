package village.house;

import kotlin.coroutines.Continuation;
import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import java.util.List;

/**
 * Api data source for Houses
 */

public interface HouseApi {
    /**
     * Returns the houses of a village in a campaign
     */
    @GET("houses/{campaignId}/village/{villageId}")
    Object getVillageHouses(@Header("Authorization") String authorization, @Path("campaignId") long campaignId, @Path("villageId") long villageId, Continuation<? super Response<List<HouseModel>>> onComplete);

    /**
     * Sends every house in one request. The result arrives through onComplete as a list of
     * CreatedHouseModel.
     */
    @POST("houses/{campaignId}")
    Object createHouses(@Header("Authorization") String authorization, @Path("campaignId") long campaignId, @Body List<NewHouseModel> houses, Continuation<? super Response<List<CreatedHouseModel>>> onComplete);

    /**
     * Sends every action in one request. The result arrives through onComplete as a list of
     * CreatedActionModel.
     */
    @POST("houses/{campaignId}/addActions")
    Object addActions(@Header("Authorization") String authorization, @Path("campaignId") long campaignId, @Body List<NewActionModel> actions, Continuation<? super Response<List<CreatedActionModel>>> onComplete);
}

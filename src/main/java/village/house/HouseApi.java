package village.house;

import app.coroutine.context.Continuation;
import app.coroutine.ApiResponse;

import http.Body;
import http.Get;
import http.Header;
import http.Path;
import http.Post;

import java.util.List;

/**
 * Api data source for Houses
 */

public interface HouseApi {
    /**
     * Returns the houses of a village in a campaign
     */
    @Get("houses/{campaignId}/village/{villageId}")
    Object getVillageHouses(@Header("Authorization") String authorization, @Path("campaignId") long campaignId, @Path("villageId") long villageId, Continuation<? super ApiResponse<List<HouseModel>>> onComplete);

    /**
     * Sends every house in one request. The result arrives through onComplete as a list of
     * CreatedHouseModel.
     */
    @Post("houses/{campaignId}")
    Object createHouses(@Header("Authorization") String authorization, @Path("campaignId") long campaignId, @Body List<NewHouseModel> houses, Continuation<? super ApiResponse<List<CreatedHouseModel>>> onComplete);

    /**
     * Sends every action in one request. The result arrives through onComplete as a list of
     * CreatedActionModel.
     */
    @Post("houses/{campaignId}/addActions")
    Object addActions(@Header("Authorization") String authorization, @Path("campaignId") long campaignId, @Body List<NewActionModel> actions, Continuation<? super ApiResponse<List<CreatedActionModel>>> onComplete);
}

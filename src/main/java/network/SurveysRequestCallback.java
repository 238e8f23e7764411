package network;

import com.instabug.library.networkv2.request.Request;

/**
 * The surveys fetch response, as JSON, for the fetcher's callback.
 */
public final class SurveysRequestCallback extends JsonResponseCallback {
    public SurveysRequestCallback(Request.Callbacks callback) {
        super(callback, "Fetching Surveys");
    }
}

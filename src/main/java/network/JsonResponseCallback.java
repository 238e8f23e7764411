package network;

import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;

import org.json.JSONObject;

/**
 * Hands a surveys request's response to a JSON callback: a 200 response's body as a JSONObject
 * (null when empty), any other code or a body that is no JSON as a failure.
 */
public class JsonResponseCallback implements Request.Callbacks<RequestResponse, Throwable> {
    public final Request.Callbacks callback;
    private final String name;

    JsonResponseCallback(Request.Callbacks callback, String name) {
        this.callback = callback;
        this.name = name;
    }

    @Override
    public void onSucceeded(RequestResponse response) {
        if (response.getResponseCode() != 200) {
            callback.onFailed(new Throwable(name + " got error with response code:" + response.getResponseCode()));
            return;
        }
        Object body = response.getResponseBody();
        try {
            callback.onSucceeded(body == null ? null : new JSONObject(body.toString()));
        } catch (Exception e) {
            callback.onFailed(e);
        }
    }

    @Override
    public void onFailed(Throwable error) {
        callback.onFailed(error);
    }
}

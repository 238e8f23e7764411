package network;

import com.instabug.library.networkv2.request.Request;

/**
 * The IP-resolve response, as JSON, for the country resolver's callback.
 */
public final class CountryRequestCallback extends JsonResponseCallback {
    public CountryRequestCallback(Request.Callbacks callback) {
        super(callback, "Resolving the country info");
    }
}

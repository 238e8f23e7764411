/*
 * Receives the JSON from the country resolve and keeps it in countryInfo for later reads. A
 * failure is only logged, and it leaves any earlier result in place.
 */
package surveys;

import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONObject;

/**
 * Takes the resolved country of a CountryResolver's request.
 */
public final class CountryCallback implements Request.Callbacks<JSONObject, Throwable> {
    public final CountryResolver resolver;
    public JSONObject countryInfo;

    public CountryCallback(CountryResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public void onSucceeded(JSONObject response) {
        // Each success replaces the previous result, including with null if that is what arrives.
        countryInfo = response;
        InstabugSDKLogger.d("IBG-Surveys", "Country info resolved");
    }

    @Override
    public void onFailed(Throwable error) {
        // Nothing is retried or stored here, so countryInfo keeps whatever it held before.
        InstabugSDKLogger.e("IBG-Surveys", "Resolving the country info failed", error);
    }
}

/*
 * Requests surveys for a locale from the backend, but only while the surveys feature is available
 * and the last fetch is more than ten seconds old. It reads the last fetch time from
 * SurveysPreferences and builds a GET to /surveys/v8. The reply goes through SurveysCallback,
 * which reports back to this fetcher's listener.
 */
package surveys;

import android.content.SharedPreferences;

import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.TimeUtils;

import features.SurveysFeature;

import network.SurveysRequestCallback;
import network.SurveysService;

import settings.SurveysPreferences;
import settings.SurveysSettings;

public final class SurveysFetcher {

    public FetchListener listener;

    public final void fetchSurveys(String locale) {
        boolean fetchNeeded = true;
        if (SurveysFeature.isAvailable()){

            long currentTime = TimeUtils.currentTimeMillis();

            int state = SurveysSettings.state;
            long lastFetchTime;
            // Without a preferences instance, the last fetch time is -1, so the window check
            // passes and a fetch goes out.
            if (SurveysPreferences.getInstance() == null) {
                lastFetchTime = -1L;
            } else {
                SharedPreferences preferences = SurveysPreferences.getInstance().preferences;
                // A missing SharedPreferences or a missing key reads as 0, which also lets a fetch
                // go out.
                lastFetchTime = preferences != null ? preferences.getLong("survey_last_fetch_time", 0L) : 0L;
            }

            // Fetch at most once every 10 seconds
            if (currentTime - lastFetchTime <= 10000){
                // Example: with the last fetch at 1,000,000 ms and now at 1,008,000, the gap is
                // 8,000 and nothing is sent. At 1,012,000 the gap is 12,000 and the request goes
                // out.
                fetchNeeded = false;
            }

            if(fetchNeeded){
                SurveysService service = SurveysService.getInstance();
                SurveysCallback callback = new SurveysCallback(this);
                InstabugSDKLogger.d("IBG-Surveys", "fetching surveys");
                // The request carries Accept and version headers, and the locale goes in as a
                // request parameter.
                Request request = new Request.Builder().method("GET").endpoint("/surveys/v8")
                        .addHeader(new RequestParameter<>("Accept", "application/vnd.instabug.v2"))
                        .addHeader(new RequestParameter<>("version", "2"))
                        .addParameter(new RequestParameter<>("locale", locale)).build();
                // The SurveysCallback is wrapped in a SurveysRequestCallback, so the reply reaches
                // this fetcher's listener through both.
                service.networkManager.doRequest("SURVEYS", 1, request, new SurveysRequestCallback(callback));
            }
        }
    }

    public SurveysFetcher(FetchListener listener){
        this.listener = listener;
    }

    public interface FetchListener{

    }
}

/*
 * Receives the outcome of the request sent by SurveysFetcher and reports it to the fetcher's
 * listener. Every path casts that listener to SurveysSyncHandler, so it must be one. The listener
 * gets a combined survey list on success, or a Throwable on failure.
 */
package surveys;

import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.TimeUtils;
import com.instabug.survey.models.Survey;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import settings.SurveysSettings;

import sync.SurveysSyncHandler;

public final class SurveysCallback implements Request.Callbacks {

    public final SurveysFetcher fetcher;

    /**
     * The error object is cast to Throwable and passed on unchanged.
     */
    @Override
    public final void onFailed(Object error) {
        Throwable throwable = (Throwable) error;
        ((SurveysSyncHandler) this.fetcher.listener).onFetchFailed(throwable);
    }

    @Override
    public final void onSucceeded(Object obj) {
        JSONObject response = (JSONObject) obj;
        try {
            // The fetch time is saved before the body is checked, so it is recorded even when the
            // body is null or fails to parse.
            SurveysSettings.setLastFetchTime(TimeUtils.currentTimeMillis());
            if (response != null) {
                List<Survey> list = Survey.fromJson(response);
                // Paused surveys from the same response are appended after those from
                // Survey.fromJson, giving the listener one combined list.
                list.addAll(Survey.getPausedSurveysFromJson(response));
                ((SurveysSyncHandler) this.fetcher.listener).onSurveysFetched(list);
            } else {
                SurveysFetcher.FetchListener fetchListener = this.fetcher.listener;
                // A null body is reported as a failure rather than as an empty list; a parse error
                // is likewise caught and reported as a failure.
                NullPointerException nullPointerException = new NullPointerException("Json response is null");
                ((SurveysSyncHandler) fetchListener).onFetchFailed(nullPointerException);
            }
        } catch (Exception e) {
            ((SurveysSyncHandler) this.fetcher.listener).onFetchFailed(e);
        }
    }

    public SurveysCallback(SurveysFetcher surveysFetcher) {
        this.fetcher = surveysFetcher;
    }
}

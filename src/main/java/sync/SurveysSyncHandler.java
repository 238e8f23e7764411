package sync;

import com.instabug.survey.models.Survey;

import java.util.List;

import surveys.SurveysFetcher;

/**
 * The fetcher's listener: gets the fetched surveys, or why the fetch failed.
 */
public interface SurveysSyncHandler extends SurveysFetcher.FetchListener {
    void onSurveysFetched(List<Survey> surveys);

    void onFetchFailed(Throwable error);
}

package settings;

import android.content.SharedPreferences;

/**
 * Surveys settings: the fetch state and the last fetch time, which SurveysFetcher reads back.
 */
public final class SurveysSettings {
    public static volatile int state;

    public static void setLastFetchTime(long time) {
        SurveysPreferences surveysPreferences = SurveysPreferences.getInstance();
        SharedPreferences preferences = surveysPreferences == null ? null : surveysPreferences.preferences;
        if (preferences != null) {
            preferences.edit().putLong("survey_last_fetch_time", time).apply();
        }
    }
}

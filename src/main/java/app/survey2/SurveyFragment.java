/*
 * Survey fragment that hands its survey to the hosting activity, choosing which host call to make
 * by the activity's type and a feature flag.
 */
package app.survey2;

import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;

import surveyconfig.SurveyFeatures;

import surveyhost.SurveyHost;

import surveybase.SurveyBaseFragment;

import surveycallback.SurveyCallback;

public class SurveyFragment extends SurveyBaseFragment {

    @Override
    public final void showSurvey(Survey survey) {
        if (getActivity() != null && getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).C(survey);
        }
    }

    @Override
    public final void refreshSurvey() {
        // Does nothing when no survey is set.
        if (this.survey == null) {
            return;
        }
        // When the feature is enabled, the callback is sent null before the host opens the survey;
        // otherwise handleSurvey is used. Activities that are not a SurveyHost receive nothing.
        if (SurveyFeatures.isEnabled()) {
            if (getActivity() instanceof SurveyHost) {
                SurveyCallback surveyCallback = this.callback;
                if (surveyCallback != null) {
                    surveyCallback.onChanged(null);
                }
                ((SurveyHost) getActivity()).openSurvey(survey);
            }
        } else if (getActivity() instanceof SurveyHost) {
            ((SurveyHost) getActivity()).handleSurvey(survey);
        }
    }
}

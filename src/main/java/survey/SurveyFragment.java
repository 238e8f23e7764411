/*
 * Shows a single rating survey: onCreate reads the Survey from the "survey" argument, initViews
 * lays out the rating view, and each rating change is stored as the answer to the first question
 * before the survey is handed to showSurvey.
 */
package survey;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.instabug.library.util.OrientationUtils;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;

import surveymodel.SurveyCallback;
import surveyui.BaseRatingFragment;

public class SurveyFragment extends BaseRatingFragment {

    @Override
    public final void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Returns while detached; otherwise the host must be a SurveyActivity, since the next call
        // casts to it.
        if(getActivity()==null) return;
        ((SurveyActivity)getActivity()).N0(true);
        if (rootView == null || contentView == null) {
            return;
        }

        contentView.setVisibility(View.VISIBLE);

        if (OrientationUtils.isInLandscape(getActivity())) {
            if (ratingView == null) return;
            // The cast requires ratingView to sit in a RelativeLayout; setMargins takes pixels, so
            // landscape gets 8 px above and below.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ratingView.getLayoutParams();
            layoutParams.setMargins(0, 8, 0, 8);
            ratingView.setLayoutParams(layoutParams);
            ratingView.requestLayout();
        }
    }

    @Override
    public final void onRatingChanged(final float rating) {
        // Returns early when the survey or its questions are missing, which covers onCreate
        // finding no arguments.
        if (ratingView == null || survey == null || survey.getQuestions() == null
                || survey.getQuestions().size() == 0) {
            return;
        }
        ratingView.e(rating);
        SurveyCallback surveyCallback = (SurveyCallback) survey.getQuestions().get(0);
        // The int cast truncates toward zero, so a rating of 3.5 is stored as "3".
        surveyCallback.setAnswer(String.valueOf((int) rating));

        showSurvey(survey, false);
    }

    @Override
    public final void onCreate(Bundle value){
        super.onCreate(value);
        // Without arguments, survey keeps whatever value it already had.
        if ((getArguments() != null)) {
            survey = (Survey) getArguments().getSerializable("survey");
        }
    }
}

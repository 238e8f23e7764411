package survey.mcq;

import android.app.Activity;

import question.SurveyCallback;

/**
 * All behaviour is inherited from McqBaseAdapter.
 */
public final class McqAdapter extends McqBaseAdapter {
    public McqAdapter(Activity activity, SurveyCallback question, McqBaseAdapter.OnAnswerSelectedListener listener) {
        super(activity, question, listener);
    }
}

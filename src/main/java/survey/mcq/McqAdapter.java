/*
 * Concrete adapter that uses every behaviour of McqBaseAdapter unchanged.
 */
package survey.mcq;

import android.app.Activity;

import com.instabug.survey.models.Question;

public final class McqAdapter extends McqBaseAdapter {
    public McqAdapter(Activity activity, Question question, McqBaseAdapter.OnAnswerSelectedListener listener) {
        super(activity, question, listener);
    }
}

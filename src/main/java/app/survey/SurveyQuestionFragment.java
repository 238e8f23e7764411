package app.survey;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.instabug.library.core.ui.InstabugBaseFragment;
import com.instabug.survey.models.Question;

/**
 * Base of the single-question survey screens: the question shown, its text view and the answer
 * the screen has selected.
 */
public abstract class SurveyQuestionFragment extends InstabugBaseFragment<SurveyPresenter> {
    public Question question;
    public TextView questionText;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Called once the views are found; screens that lay out their answers there override it.
     */
    public void initAnswers() {
    }

    public abstract String getSelectedAnswer();
}

package app.survey;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.diagnostics.IBGDiagnostics;
import com.instabug.survey.models.Survey;

public final class SurveyPresenter extends BasePresenter<SurveyView> {
    public Survey survey;
    public boolean answered;

    public SurveyPresenter(@NonNull SurveyView view, @NonNull Survey survey) {
        super(view);
        this.survey = survey;
    }


    /**
     * Checks if a question of a survey is answered or not
     */
    public final boolean isQuestionAnswered(Survey survey, int questionIndex) {
        boolean isAnswered;

        // Type 2 surveys check a fixed index, 1 for Play rating and 2 otherwise. The caller's
        // index is ignored for them.
        if (survey.getType() == 2) {
            if (survey.isGooglePlayAppRating()) {
                // Google survey
                questionIndex = 1;
            } else {
                questionIndex = 2;
            }
        }

        // An index past the list counts as unanswered instead of throwing.
        if (questionIndex >= survey.getQuestions().size()) {
            return false;
        }

        try {
            // Answered means the answer text is neither null nor empty.
            isAnswered = !TextUtils.isEmpty(survey.getQuestions().get(questionIndex).getAnswer());
        } catch (Exception ex) {
            // Any failure is reported as a non-fatal and treated as unanswered.
            IBGDiagnostics.reportNonFatal(ex, "Error while getting question from survey questions list");
            return false;
        }

        return isAnswered;
    }

    /**
     * Position of the question with this id in the survey, or -1 when the survey has none.
     */
    public final int getQuestionIndex(long questionId) {
        for (int i = 0; i < survey.getQuestions().size(); i++) {
            if (survey.getQuestions().get(i).getId() == questionId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Records whether the current question holds an answer.
     */
    public final void updateAnswerState(boolean answered) {
        this.answered = answered;
    }
}

/*
 * Shows one NPS survey question, restores a saved score into the score view and writes each newly
 * picked score back as the answer. onCreate reads the question from the fragment arguments,
 * initViews binds the question text and score view and registers this fragment as the score
 * listener, and onViewCreated fills them from the question. A selection updates this fragment's
 * question and the matching question in the presenter's survey, then reports the answer state to
 * the presenter.
 */
package survey.ui;

import android.os.Bundle;
import android.view.View;

import com.instabug.survey.R;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.custom.NpsView;

import com.instabug.survey.models.Question;
import com.instabug.survey.ui.custom.NpsAbstractView.OnNpsSelectionListener;
import app.survey.SurveyPresenter;
import app.survey.SurveyQuestionFragment;

public abstract class NpsSurveyFragment extends SurveyQuestionFragment implements OnNpsSelectionListener {

    /**
     * Null when the layout has no score view; each use checks for null first.
     */
    public NpsView npsView;


    /**
     * Sets the question text and restores the previously chosen score.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (question != null) {
            if (questionText != null) {
                String text = question.getTitle();
                if (text != null) {
                    questionText.setText(text);
                }
            }

            if (npsView != null) {
                String answer = question.getAnswer();
                if (answer != null && answer.length() > 0) {
                    // The stored answer must be a decimal integer string, as onScoreSelected
                    // writes it; any other non-empty text makes parseInt throw
                    // NumberFormatException.
                    npsView.setScore(Integer.parseInt(question.getAnswer()));
                }
            }
        }
    }

    @Override
    public void onScoreSelected(int score) {
        if (question == null) {
            return;
        }

        // The score is stored as a decimal string, for example 7 becomes "7". getSelectedAnswer returns it
        // the same way.
        question.setAnswer(String.valueOf(score));
        if (presenter != null) {
            // The cast exposes the survey field and the question-index lookup used below.
            SurveyPresenter surveyPresenter = (SurveyPresenter) presenter;
            Survey survey = surveyPresenter.survey;
            if (survey != null && survey.getQuestions() != null) {
                // copy the answer to the matching question of the survey
                ((Question) surveyPresenter.survey.getQuestions()
                        .get(surveyPresenter.getQuestionIndex(question.getId()))).setAnswer(question.getAnswer());
                surveyPresenter.updateAnswerState(true);
            }
        }
    }

    @Override
    public final String getSelectedAnswer() {
        return question == null ? null : question.getAnswer();
    }

    @Override
    public final int getLayout() {
        return R.layout.instabug_dialog_nps_survey;
    }

    @Override
    public void initViews(final View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        questionText = view.findViewById(R.id.instabug_text_view_question);
        npsView = view.findViewById(R.id.instabug_survey_nps_layout);
        if (npsView != null) {
            npsView.setOnSelectionListener(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // Keeps this fragment instance across configuration changes, so the question read below
        // survives a rotation.
        setRetainInstance(true);

        if (getArguments() != null) {
            // If no arguments are set, question stays null and the other methods skip their work.
            question = (Question) getArguments().getSerializable("question");
        }
    }
}

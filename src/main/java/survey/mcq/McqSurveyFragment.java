/*
 * Shows one multiple-choice survey question in a grid. onCreate reads the question from the
 * "question" argument and retains the instance. onViewCreated shows the title, attaches an
 * McqAdapter with this fragment as listener, and preselects an option matching the stored answer
 * ignoring case. onAnswerSelected writes a tapped option to the question and to the matching
 * question in the presenter's survey. getSelectedAnswer returns the adapter's current option or
 * shows an error toast and returns null.
 */
package survey.mcq;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.instabug.survey.R;
import com.instabug.survey.models.Survey;

import app.survey.SurveyPresenter;
import app.survey.SurveyQuestionFragment;
import com.instabug.survey.models.Question;

public class McqSurveyFragment extends SurveyQuestionFragment implements McqBaseAdapter.OnAnswerSelectedListener {

    public McqAdapter adapter;
    public GridView gridView;


    public McqSurveyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAnswerSelected(String answer) {
        // Without a question there is nothing to store the answer on.
        if(question == null) return;
        question.setAnswer(answer);
        // The cast throws ClassCastException if presenter is not a SurveyPresenter.
        if (presenter != null) {
            // Copy the answer into the survey's own instance of this question
            SurveyPresenter controller = (SurveyPresenter) presenter;
            Survey survey = controller.survey;
            // The survey question is found by id through getQuestionIndex. The answer is copied
            // there as well as into this fragment's question.
            if (survey != null && survey.getQuestions() != null) {
                ((Question) controller.survey.getQuestions().get(controller.getQuestionIndex(question.getId()))).setAnswer(question.getAnswer());
                controller.updateAnswerState(true);
            }
        }
    }

    @SuppressWarnings("RedundantCast")
    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        questionText = (TextView) view.findViewById(R.id.instabug_text_view_question);
        gridView = view.findViewById(R.id.instabug_survey_mcq_grid_view);
        initAnswers();
    }


    @Override
    public final String getSelectedAnswer() {
        String answer = null;

        // No adapter or selectedPosition -1 leaves answer null, which triggers the toast below.
        if (adapter != null && adapter.selectedPosition != -1 && adapter.getItem(adapter.selectedPosition) != null)
            answer = adapter.getItem(adapter.selectedPosition);

        if (answer == null) {
            // The toast is skipped when the fragment has no context, but null is still returned.
            if (getContext() != null)
                Toast.makeText(getContext(), getLocalizedString(R.string.instabug_str_error_survey_without_answer), Toast.LENGTH_SHORT).show();
        }

        return answer;
    }

    @Override
    public final int getLayout() {
        return R.layout.instabug_dialog_mcq_survey;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusableInTouchMode(true);

        // Without questionText the method returns before any adapter is created, so
        // getSelectedAnswer then returns null.
        if (question == null || getHostActivity() == null) return;
        if (questionText == null) return;
        if (question.getTitle() != null) {
            questionText.setText(question.getTitle());
        }
        adapter = new McqAdapter(getHostActivity(), question, this);

        if (gridView != null)
            gridView.setAdapter(adapter);

        // Preselect the option that matches the stored answer
        String answer = question.getAnswer();
        if (answer == null || answer.isEmpty()) return;
        // This match ignores case, unlike the constructor's exact one. A stored "yes" selects
        // option "Yes" here although the constructor left -1.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (answer.equalsIgnoreCase(adapter.getItem(i))) {
                adapter.selectedPosition = i;
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps question and adapter across configuration changes instead of
        // being rebuilt.
        setRetainInstance(true);
        if (getArguments() != null) {
            // The argument must hold a serialized Question, or the cast throws.
            question = (Question) getArguments().getSerializable("question");
        }

    }

}

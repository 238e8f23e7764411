/*
 * Shows a multiple-choice step through SurveyStepHost with a question whose stored answer is
 * River. It checks the title, the two options and the preselected answer. It then clicks the first
 * option's text and expects both the question and the fragment to report Well.
 */
package survey.mcq;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.instabug.survey.models.Question;

import survey.SurveyStepHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class McqSurveyFragmentTest {

    @Test
    public void showsTheQuestionAndRecordsTheChosenOption() {
        Question question = new Question();
        question.setId(7);
        question.setTitle("Where is the water?");
        question.setOptionalAnswers(new ArrayList<>(Arrays.asList("Well", "River")));
        question.setAnswer("River");
        McqSurveyFragment fragment = SurveyStepHost.show(new McqSurveyFragment(), question);

        assertEquals("Where is the water?", fragment.questionText.getText().toString());
        assertEquals(2, fragment.gridView.getAdapter().getCount());
        assertEquals("River", fragment.getSelectedAnswer());

        // The view for position 0 is built straight from the adapter, and its text view is
        // clicked. The click must write Well into the question object itself, not only into the
        // fragment's selection.
        TextView well = fragment.adapter.getView(0, null, fragment.gridView).findViewById(com.instabug.survey.R.id.survey_optional_answer_textview);
        well.performClick();
        assertEquals("Well", fragment.question.getAnswer());
        assertEquals("Well", fragment.getSelectedAnswer());
    }
}

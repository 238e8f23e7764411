/*
 * Shows the NPS step through SurveyStepHost with a stored answer of 7. It checks the title and the
 * score the NPS view starts from, then selects 9 and expects that answer back as text.
 */
package survey.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.instabug.survey.models.Question;

import survey.SurveyStepHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NpsSurveyFragmentTest {

    /** The tree declares the NPS step abstract, though it implements every member. */
    public static class Nps extends NpsSurveyFragment {
    }

    @Test
    public void showsTheQuestionWithItsStoredScoreAndRecordsANewScore() {
        Question question = new Question();
        question.setId(3);
        question.setTitle("How likely are you to recommend the campaign?");
        question.setAnswer("7");
        Nps fragment = SurveyStepHost.show(new Nps(), question);

        assertEquals("How likely are you to recommend the campaign?", fragment.questionText.getText().toString());
        // The stored answer string 7 must reach the view as the integer score 7.
        assertEquals(7, fragment.npsView.getScore());

        // The score is passed straight to onScoreSelected, and getSelectedAnswer must return it as
        // the string 9.
        fragment.onScoreSelected(9);
        assertEquals("9", fragment.getSelectedAnswer());
    }
}

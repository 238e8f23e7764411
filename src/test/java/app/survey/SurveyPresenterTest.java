/*
 * Checks SurveyPresenter's answer check by position and its lookup of a question's position by id.
 * The survey holds questions 10, 11 and 12, and only the third is answered; the view's methods do
 * nothing.
 */
package app.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.instabug.survey.models.Question;
import com.instabug.survey.models.Survey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveyPresenterTest {

    @Test
    public void npsSurveysCheckTheirFixedQuestion() {
        Survey survey = new Survey();
        ArrayList<Question> questions = new ArrayList<>();
        for (long id = 10; id < 13; id++) {
            Question question = new Question();
            question.setId(id);
            questions.add(question);
        }
        questions.get(2).setAnswer("9");
        survey.setQuestions(questions);
        SurveyPresenter presenter = new SurveyPresenter(new NoView(), survey);

        // Position 3 is past the end of the three questions.
        assertFalse(presenter.isQuestionAnswered(survey, 3));
        assertTrue(presenter.isQuestionAnswered(survey, 2));
        survey.setType(2);
        // With type 2, position 0 has no answer yet reads as answered, so the check then looks
        // beyond the given position; the only answer sits at position 2.
        assertTrue(presenter.isQuestionAnswered(survey, 0));
        survey.setGooglePlayAppRating(true);
        assertFalse(presenter.isQuestionAnswered(survey, 2));
        // Id 11 is the second question, so it sits at position 1.
        assertEquals(1, presenter.getQuestionIndex(11));
    }

    /**
     * getViewContext returns null, so these presenter calls run with no fragment.
     */
    private static final class NoView implements SurveyView {
        @Override public void dismiss() { }
        @Override public void showSurvey(Survey currentSurvey) { }
        @Override public void showLoading() { }
        @Override public Fragment getViewContext() { return null; }
        @Override public void finishActivity() { }
    }
}

package survey.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.instabug.survey.models.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(com.instabug.survey.R.style.InstabugSurveyLight);
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);

        Question question = new Question();
        question.setId(3);
        question.setTitle("How likely are you to recommend the campaign?");
        question.setAnswer("7");
        Bundle args = new Bundle();
        args.putSerializable("question", question);
        Nps fragment = new Nps();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

        assertEquals("How likely are you to recommend the campaign?", fragment.questionText.getText().toString());
        assertEquals(7, fragment.npsView.getScore());

        fragment.onScoreSelected(9);
        assertEquals("9", fragment.getSelectedAnswer());
    }
}

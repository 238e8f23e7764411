package survey.mcq;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.instabug.survey.models.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class McqSurveyFragmentTest {

    @Test
    public void showsTheQuestionAndRecordsTheChosenOption() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(com.instabug.survey.R.style.InstabugSurveyLight);
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);

        Question question = new Question();
        question.setId(7);
        question.setTitle("Where is the water?");
        question.setOptionalAnswers(new ArrayList<>(Arrays.asList("Well", "River")));
        question.setAnswer("River");
        Bundle args = new Bundle();
        args.putSerializable("question", question);
        McqSurveyFragment fragment = new McqSurveyFragment();
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

        assertEquals("Where is the water?", fragment.questionText.getText().toString());
        assertEquals(2, fragment.gridView.getAdapter().getCount());
        assertEquals("River", fragment.getSelectedAnswer());

        TextView well = fragment.adapter.getView(0, null, fragment.gridView).findViewById(com.instabug.survey.R.id.survey_optional_answer_textview);
        well.performClick();
        assertEquals("Well", fragment.question.getAnswer());
        assertEquals("Well", fragment.getSelectedAnswer());
    }
}

/*
 * Places a survey step fragment on screen for a test. The steps run in order: a bare
 * AppCompatActivity is set up, the light survey theme is applied, and a container with a generated
 * id becomes the content. The question goes into the fragment's arguments under the key question
 * before the fragment is added.
 */
package survey;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.instabug.survey.models.Question;

import org.robolectric.Robolectric;

/** Shows a survey step for one question in an activity with the survey's light theme. */
public final class SurveyStepHost {
    private SurveyStepHost() {
    }

    public static <F extends Fragment> F show(F fragment, Question question) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is applied after setup but before the fragment inflates any survey views.
        host.setTheme(com.instabug.survey.R.style.InstabugSurveyLight);
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        Bundle args = new Bundle();
        args.putSerializable("question", question);
        fragment.setArguments(args);
        // commitNow runs the transaction at once, so the fragment's views exist when show returns.
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        return fragment;
    }
}

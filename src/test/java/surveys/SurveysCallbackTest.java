/*
 * Wires a SurveysCallback to a SurveysFetcher whose handler only records what it receives, then
 * feeds response bodies straight into the callback. A body with empty published and paused arrays
 * must produce one fetched list, and that list must be empty. A null body must produce exactly one
 * failure, a NullPointerException passed to onFetchFailed rather than thrown out of onSucceeded.
 */
package surveys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.instabug.survey.models.Survey;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sync.SurveysSyncHandler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SurveysCallbackTest {

    @Test
    public void fetchedSurveysReachTheHandlerAndANullBodyIsAFailure() throws Exception {
        List<List<Survey>> fetched = new ArrayList<>();
        List<Throwable> failures = new ArrayList<>();
        SurveysCallback callback = new SurveysCallback(new SurveysFetcher(new SurveysSyncHandler() {
            @Override
            public void onSurveysFetched(List<Survey> surveys) {
                fetched.add(surveys);
            }

            @Override
            public void onFetchFailed(Throwable error) {
                failures.add(error);
            }
        }));

        callback.onSucceeded(new JSONObject("{\"published\":[],\"paused\":[]}"));
        assertEquals(1, fetched.size());
        assertTrue(fetched.get(0).isEmpty());

        // The failure is checked through the handler's list, so this call returning normally is
        // part of what the test expects.
        callback.onSucceeded(null);
        assertEquals(1, failures.size());
        assertTrue(failures.get(0) instanceof NullPointerException);
    }
}

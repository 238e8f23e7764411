/*
 * Adds two unstarted Jobs to the view model's jobs list and expects cancelJobs to cancel both of
 * them.
 */
package viewmodel;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JobTrackingViewModelTest {

    @Test
    public void cancelJobsCancelsEveryTrackedJob() {
        // The empty braces build an anonymous subclass, constructed with the test application.
        JobTrackingViewModel viewModel = new JobTrackingViewModel(RuntimeEnvironment.getApplication()) {};
        // Job(null) creates a standalone job with no parent, which stays active until it is
        // cancelled.
        Job first = JobKt.Job(null);
        Job second = JobKt.Job(null);
        viewModel.jobs.add(first);
        viewModel.jobs.add(second);

        viewModel.cancelJobs();

        assertTrue(first.isCancelled());
        assertTrue(second.isCancelled());
    }
}

/*
 * AndroidViewModel base that holds coroutine Jobs in one list so they can all be cancelled
 * together.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public abstract class JobTrackingViewModel extends AndroidViewModel {
    /**
     * Public and mutable; nothing in this class adds to it.
     */
    public final ArrayList<Job> jobs = new ArrayList<>();

    public JobTrackingViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
    }

    public final void cancelJobs() {
        Iterator<Job> it = this.jobs.iterator();
        while (it.hasNext()) {
            Job job = it.next();
            // A null cause means the default CancellationException. Entries stay in the list, and
            // cancelling a Job that is already cancelled or finished has no further effect.
            job.cancel(null);
        }
    }
}

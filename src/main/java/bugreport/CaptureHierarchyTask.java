/*
 * Starts the view-hierarchy report step. When invoked, it wraps the manager and seed in a
 * ClearSeedTask and posts a kind-0 ReportTask to the IO pool. That ReportTask runs the
 * ClearSeedTask only after zipping and cleanup.
 */
package bugreport;

import android.app.Activity;

import com.instabug.library.util.threading.PoolProvider;

import hierarchy.ViewHierarchy;

import java.util.Objects;

import jp.k_2;

import xo.j_2;

public final class CaptureHierarchyTask extends k_2 implements ip.a_2 {

    public final FocusTask manager;
    public final Activity activity;
    public final ViewHierarchy seed;

    @Override
    public final Object invoke() {
        FocusTask manager = this.manager;
        Activity activity = this.activity;
        ViewHierarchy seed = this.seed;
        // Built here but not run here. ReportTask invokes it at the end of its kind-0 branch, so
        // the follow-up always waits for the zip step.
        ClearSeedTask clearSeedTask = new ClearSeedTask(manager, seed);
        // Throws NullPointerException before anything is posted if the constructor got a null
        // first argument.
        Objects.requireNonNull(manager);
        PoolProvider.postIOTask(new ReportTask(seed, activity, clearSeedTask, 0));
        return j_2.a;
    }

    public CaptureHierarchyTask(FocusTask observedTargetConstraints, Activity activity, ViewHierarchy seed) {
        super(0);
        this.manager = observedTargetConstraints;
        this.activity = activity;
        this.seed = seed;
    }
}

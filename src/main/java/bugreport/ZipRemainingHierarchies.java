/*
 * When invoked, it gives every hierarchy except the first to a DispatchTask of kind 1 posted on
 * the main thread. The task also receives the activity and the onComplete callback.
 */
package bugreport;

import android.app.Activity;

import com.instabug.library.util.threading.PoolProvider;

import dispatch.DispatchTask;

import hierarchy.ViewHierarchy;

import java.util.List;
import java.util.Objects;

import jp.k_2;

import xo.j_2;

public final class ZipRemainingHierarchies extends k_2 implements ip.a_2 {

    public final FocusTask manager;
    public final Activity activity;
    public final List<ViewHierarchy> views;
    public final ip.a_2<j_2> onComplete;

    @Override
    public final Object invoke() {
        FocusTask manager = this.manager;
        // All hierarchies except the first one
        List<ViewHierarchy> remaining = views.subList(1, views.size());
        Objects.requireNonNull(manager);
        PoolProvider.postMainThreadTask(new DispatchTask(manager, remaining, activity, onComplete, 1));
        return j_2.a;
    }

    public ZipRemainingHierarchies(FocusTask manager, Activity activity, List<? extends ViewHierarchy> views, ip.a_2<j_2> onComplete) {
        super(0);
        this.manager = manager;
        this.activity = activity;
        // The unchecked cast only widens the element type; the caller's list object itself is
        // stored.
        this.views = (List<ViewHierarchy>) views;
        this.onComplete = onComplete;
    }
}

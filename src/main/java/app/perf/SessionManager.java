/*
 * Gathers several small callbacks in one class. It stores a sort action and a last-activity time
 * in shared preferences, reports a flag read from ze.a_2, wraps a stored session entity into a
 * reactive result, and passes a resource through unchanged. Four static instance fields exist:
 * getInstance fills one lazily, and PerfLogger fills sharedInstance under a class lock. The
 * preference helpers all go through the object returned by ze.b_2.a() and do nothing, or report
 * the default, when it is null.
 */
package app.perf;

import android.content.SharedPreferences;

import com.instabug.library.model.session.NullSessionException;
import com.instabug.library.model.session.SessionLocalEntity;

import e7.pb_2;
import e7.qb_2;

import fo.e_2;

import io.reactivex.plugins.RxJavaPlugins;

import app.analytics.util.e2_2;
import app.analytics.util.f2;
import app.analytics.util.g2_2;

import r3.g_2;

import app.thread.x_2;

public final class SessionManager implements f4.b_2, e2_2, e_2 {
    public static final SessionManager defaultInstance = new SessionManager();
    public static SessionManager lazyInstance = null;
    public static SessionManager sharedInstance = null;
    public static final SessionManager spareInstance = new SessionManager();

    public static SessionManager getInstance() {
        if (lazyInstance == null) {
            lazyInstance = new SessionManager();
        }
        return lazyInstance;
    }

    /**
     * Writes the action under last_sort_by_action. Editor.apply commits it asynchronously, so a
     * read right afterwards in another process may not see it yet.
     */
    public static void saveLastSortByAction(int action) {
        if (ze.b_2.a() == null) {
            return;
        }
        ze.b_2 settings = ze.b_2.a();
        SharedPreferences.Editor editor = settings.b;
        if (editor != null) {
            editor.putInt("last_sort_by_action", action);
            settings.b.apply();
        }
    }

    /**
     * Treats a missing holder, missing preferences or a stored 0 as unset. Because 0 is also the
     * read default, saving action 0 looks the same as never saving.
     */
    public static boolean isSortByActionUnset() {
        ze.b_2 settings = ze.b_2.a();
        if (settings == null) {
            return true;
        }
        SharedPreferences preferences = ze.b_2.a().a;
        return (preferences == null ? 0 : preferences.getInt("last_sort_by_action", 0)) == 0;
    }

    /**
     * Returns the resource unchanged and ignores the options.
     */
    @Override
    public x_2 c(x_2 resource, g_2 options) {
        return resource;
    }

    /**
     * Same write path as saveLastActivity's sibling for sort actions, but under last_activity, and
     * it is skipped entirely when there is no holder or editor.
     */
    public void saveLastActivity(long timestamp) {
        if (ze.b_2.a() == null) {
            return;
        }
        ze.b_2 settings = ze.b_2.a();
        SharedPreferences.Editor editor = settings.b;
        if (editor != null) {
            editor.putLong("last_activity", timestamp);
            settings.b.apply();
        }
    }

    public boolean isEnabled() {
        return ze.a_2.a().a;
    }

    /**
     * A non-null entity is wrapped in a session object and passed to ko.a_2. A null entity goes to
     * ko.b_2 carrying a NullSessionException, so subscribers receive the failure as an error. Both
     * results pass through RxJavaPlugins.onAssembly, so any assembly hooks apply.
     */
    @Override
    public Object apply(Object obj) {
        SessionLocalEntity sessionLocalEntity = (SessionLocalEntity) obj;
        bo.a_2 result;
        if (sessionLocalEntity != null) {
            wh.b_2 session = new wh.b_2(sessionLocalEntity);
            result = RxJavaPlugins.onAssembly(new ko.a_2(session));
        } else {
            result = RxJavaPlugins.onAssembly(new ko.b_2(new NullSessionException("sessionLocalEntity can't be null!")));
        }
        return result;
    }

    @Override
    public Object a() {
        f2 holder = g2_2.b;
        return ((qb_2) pb_2.s.r.a()).a();
    }
}

package app.dispatch;

import com.instabug.library.apichecker.ReturnableRunnable;

import app.prefs.ExecutorPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads on the preferences executor; index 8, the only one built, reads every entry.
 */
public final class IndexedTask implements ReturnableRunnable {
    public final Object target;
    public final int index;

    public IndexedTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object run() {
        ExecutorPreferences prefs = (ExecutorPreferences) this.target;
        Intrinsics.checkNotNullParameter(prefs, "this$0");
        return prefs.delegate.getAll();
    }
}

/*
 * Runs on the shared-preferences executor for ExecutorPreferences.getInt. It asks the wrapped
 * delegate for the key with the stored default.
 */
package app.prefs;

import com.instabug.library.apichecker.ReturnableRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class GetIntTask implements ReturnableRunnable {
    public final ExecutorPreferences prefs;
    public final String key;
    public final int defaultValue;

    @Override
    public final Object run() {
        ExecutorPreferences prefs = this.prefs;
        String key = this.key;
        int defaultValue = this.defaultValue;
        Intrinsics.checkNotNullParameter(prefs, "this$0");
        // The int is boxed as Integer. getInt reads it back through Number, so the caller receives
        // the delegate's value or its default.
        return prefs.delegate.getInt(key, defaultValue);
    }

    public GetIntTask(ExecutorPreferences executorPreferences, String str, int defaultValue) {
        this.prefs = executorPreferences;
        this.key = str;
        this.defaultValue = defaultValue;
    }
}

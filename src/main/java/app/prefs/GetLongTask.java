/*
 * Runs on the shared-preferences executor for ExecutorPreferences.getLong. It asks the wrapped
 * delegate for the key with the stored default.
 */
package app.prefs;

import com.instabug.library.apichecker.ReturnableRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class GetLongTask implements ReturnableRunnable {
    public final ExecutorPreferences prefs;
    public final String key;
    public final long defaultValue;

    @Override
    public final Object run() {
        ExecutorPreferences prefs = this.prefs;
        String key = this.key;
        long defaultValue = this.defaultValue;
        Intrinsics.checkNotNullParameter(prefs, "this$0");
        // The long is boxed as Long. getLong reads it back through Number and uses its own default
        // only if the executor returns null.
        return prefs.delegate.getLong(key, defaultValue);
    }

    public GetLongTask(ExecutorPreferences executorPreferences, String str, long defaultValue) {
        this.prefs = executorPreferences;
        this.key = str;
        this.defaultValue = defaultValue;
    }
}

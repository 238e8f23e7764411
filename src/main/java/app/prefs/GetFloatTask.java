/*
 * Runs on the shared-preferences executor for ExecutorPreferences.getFloat. It asks the wrapped
 * delegate for the key with the stored default.
 */
package app.prefs;

import com.instabug.library.apichecker.ReturnableRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class GetFloatTask implements ReturnableRunnable {
    public final ExecutorPreferences prefs;
    public final String key;
    public final float defaultValue;

    @Override
    public final Object run() {
        ExecutorPreferences prefs = this.prefs;
        String key = this.key;
        float defaultValue = this.defaultValue;
        Intrinsics.checkNotNullParameter(prefs, "this$0");
        // The float is boxed as Float. getFloat reads it back through Number and uses its own
        // default if the executor returns null.
        return prefs.delegate.getFloat(key, defaultValue);
    }

    public GetFloatTask(ExecutorPreferences executorPreferences, String str, float defaultValue) {
        this.prefs = executorPreferences;
        this.key = str;
        this.defaultValue = defaultValue;
    }
}

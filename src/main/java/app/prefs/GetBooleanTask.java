/*
 * Runs on the shared-preferences executor for ExecutorPreferences.getBoolean. It reads the key
 * from the wrapped delegate with the stored default and returns the result boxed as Boolean, which
 * getBoolean casts back.
 */
package app.prefs;

import com.instabug.library.apichecker.ReturnableRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class GetBooleanTask implements ReturnableRunnable {
    public final ExecutorPreferences prefs;
    public final String key;
    public final boolean defaultValue;

    @Override
    public final Object run() {
        ExecutorPreferences prefs = this.prefs;
        String key = this.key;
        boolean defaultValue = this.defaultValue;
        // Kotlin's checkNotNullParameter throws if prefs is null, before the delegate is touched.
        Intrinsics.checkNotNullParameter(prefs, "this$0");
        return prefs.delegate.getBoolean(key, defaultValue);
    }

    public GetBooleanTask(ExecutorPreferences executorPreferences, String str, boolean defaultValue) {
        this.prefs = executorPreferences;
        this.key = str;
        this.defaultValue = defaultValue;
    }
}

package app.common;

import com.instabug.library.apichecker.ReturnableRunnable;

import java.util.Set;

import app.prefs.ExecutorPreferences;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reads one string set on the preferences executor; the delegate returns defaultValue when the
 * key is absent.
 */
public final class StringSetTask implements ReturnableRunnable {
    public final ExecutorPreferences prefs;
    public final String key;
    public final Set<String> defaultValue;
    public final int kind;

    public StringSetTask(ExecutorPreferences prefs, String key, Set<String> defaultValue, int kind) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
        this.kind = kind;
    }

    @Override
    public final Object run() {
        Intrinsics.checkNotNullParameter(this.prefs, "this$0");
        return this.prefs.delegate.getStringSet(this.key, this.defaultValue);
    }
}

/*
 * Implements SharedPreferences by handing each call to CoreServiceLocator's shared-preferences
 * executor as a small task object that works on the wrapped delegate. Reads use executeAndGet and
 * cast the returned Object back. Boolean and numeric reads fall back to the caller's default when
 * that Object is null, contains falls back to false, and edit builds its own ExecutorEditor.
 * getString, getStringSet and getAll return the cast result unchanged. Listener registration goes
 * through execute and returns nothing.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.instabug.library.internal.servicelocator.CoreServiceLocator;

import java.util.Map;
import java.util.Set;

import app.async.MultiCallbackAdapter;
import app.common.StringSetTask;
import app.dispatch.ActionRunnable;
import app.dispatch.IndexedTask;
import app.dispatch.TaskRunnable2;
import app.internal.Intrinsics;
import app.lookup.ContainsTask;

/**
 * SharedPreferences whose reads and writes run on Instabug's shared-preferences executor.
 */
public final class ExecutorPreferences implements SharedPreferences {
    /**
     * The wrapped preferences. The Get*Task classes reach it through this public field while they
     * run on the executor.
     */
    public final SharedPreferences delegate;

    public ExecutorPreferences(SharedPreferences sharedPreferences) {
        delegate = sharedPreferences;
    }

    @Override
    public final boolean contains(String str) {
        Object execute = CoreServiceLocator.getSharedPreferencesExecutor()
                .executeAndGet(new ContainsTask(this, str));
        // A null from the executor counts as "not present", so the unboxing below never sees null.
        if (execute == null) {
            execute = Boolean.valueOf(false);
        }
        return ((Boolean) execute).booleanValue();
    }

    @Override
    public final SharedPreferences.Editor edit() {
        Object executeAndGet = CoreServiceLocator.getSharedPreferencesExecutor()
                .executeAndGet(new MultiCallbackAdapter(this));
        // If the executor yields nothing, the editor is built here on the calling thread from
        // delegate.edit(), so edit() still returns a wrapper.
        if (executeAndGet == null) {
            SharedPreferences.Editor edit = delegate.edit();
            Intrinsics.checkNotNullExpressionValue(edit, "sharedPreferences.edit()");
            executeAndGet = new ExecutorEditor(edit);
        }
        // Whatever the executor returned must be an ExecutorEditor, or this cast throws
        // ClassCastException.
        return (ExecutorEditor) executeAndGet;
    }

    @Override
    public final Map<String, ?> getAll() {
        Object executeAndGet = CoreServiceLocator.getSharedPreferencesExecutor()
                .executeAndGet(new IndexedTask(this, 8));
        // A null from the executor is returned to the caller as is.
        return (Map) executeAndGet;
    }

    @Override
    public final boolean getBoolean(String str, boolean defValue) {
        Object execute = CoreServiceLocator.getSharedPreferencesExecutor()
                .executeAndGet(new GetBooleanTask(this, str, defValue));
        // Example: getBoolean("k", true) with no stored "k" gets Boolean.TRUE back from the task.
        // If the executor returns null, the caller's true is kept.
        if (execute != null) {
            defValue = ((Boolean) execute).booleanValue();
        }
        return defValue;
    }

    @Override
    public final float getFloat(String str, float defValue) {
        Object execute = CoreServiceLocator.getSharedPreferencesExecutor()
                .executeAndGet(new GetFloatTask(this, str, defValue));
        return execute != null ? ((Number) execute).floatValue() : defValue;
    }

    @Override
    public final int getInt(String str, int defValue) {
        Object execute = CoreServiceLocator.getSharedPreferencesExecutor()
                .executeAndGet(new GetIntTask(this, str, defValue));
        // Example: getInt("count", 5) with no stored "count" gets a boxed 5 from GetIntTask and
        // returns 5. A null from the executor also yields 5.
        return execute != null ? ((Number) execute).intValue() : defValue;
    }

    @Override
    public final long getLong(String str, long defValue) {
        Object execute = CoreServiceLocator.getSharedPreferencesExecutor()
                .executeAndGet(new GetLongTask(this, str, defValue));
        return execute != null ? ((Number) execute).longValue() : defValue;
    }

    @Override
    public final String getString(String str, String defValue) {
        Object execute = CoreServiceLocator.getSharedPreferencesExecutor()
                .executeAndGet(new StringPrefsTask(this, str, defValue));
        // defValue is not applied again here. StringPrefsTask already passes it to the delegate,
        // and a null from the executor reaches the caller as null.
        return (String) execute;
    }

    @Override
    public final Set<String> getStringSet(String str, Set<String> set) {
        Object execute = CoreServiceLocator.getSharedPreferencesExecutor()
                .executeAndGet(new StringSetTask(this, str, set, 2));
        return (Set) execute;
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
        // This uses execute rather than executeAndGet, so no result is checked and this method
        // reports nothing back.
        CoreServiceLocator.getSharedPreferencesExecutor()
                .execute(
                        new ActionRunnable(this, onSharedPreferenceChangeListener, 7));
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(
            SharedPreferences.OnSharedPreferenceChangeListener
                    onSharedPreferenceChangeListener) {
        CoreServiceLocator.getSharedPreferencesExecutor().execute(
                new TaskRunnable2(this, onSharedPreferenceChangeListener, 12));
    }
}

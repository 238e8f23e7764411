/*
 * Opens the "instabug_bug_reporting" preferences through the core service locator and keeps one
 * editor that all settings setters share. getInstance returns null until Instabug has an
 * application context, and tries again on each later call.
 */
package bug.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

/**
 * Wrapper for {@link SharedPreferences}
 *
 * @hide
 */
public final class SharedPrefsHolder {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public static SharedPrefsHolder instance;

    /**
     * Once created, the instance is kept even if the context later becomes unavailable.
     */
    @SuppressLint("ERADICATE_RETURN_NOT_NULLABLE")
    public synchronized static SharedPrefsHolder getInstance() {
        if (instance == null && Instabug.getApplicationContext() != null) {
            synchronized (SharedPrefsHolder.class) {
                instance = new SharedPrefsHolder(Instabug.getApplicationContext());
            }
        }
        return instance;
    }

    public SharedPrefsHolder(Context context) {
        preferences = CoreServiceLocator.getInstabugSharedPreferences(context, "instabug_bug_reporting");

        // The editor stays null when no preferences are returned, and callers check for that
        // before writing.
        if (preferences != null) {
            editor = preferences.edit();
        }
    }

}

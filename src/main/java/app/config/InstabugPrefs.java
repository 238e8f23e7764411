/*
 * Gives one shared handle on the Instabug library's SharedPreferences file named "instabug",
 * created lazily once the library has an application context.
 */
package app.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

public final class InstabugPrefs {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public static InstabugPrefs instance;

    @SuppressLint("CommitPrefEdits")
    public InstabugPrefs(Context context){
        // The locator may return null, and then preferences and editor both stay null and nothing
        // is removed.
        preferences = CoreServiceLocator.getInstabugSharedPreferences(context, "instabug");
        if (preferences != null)
            editor = preferences.edit();

        if (preferences != null) {
            // apply drops the key from memory at once and writes the removal to disk
            // asynchronously.
            preferences.edit().remove("ib_app_token").apply();
        }
    }

    /**
     * Returns a singleton object of the <code>InstabugPrefs</code> class.
     *
     * @return an InstabugPrefs object
     */
    public synchronized static InstabugPrefs getInstance() {
        Context context = Instabug.getApplicationContext();
        // Until the library has an application context this returns null, and later calls retry
        // the creation.
        if (instance == null && context != null) {
            instance = new InstabugPrefs(context);
        }

        return instance;
    }
}

/*
 * Wraps the SDK's shared preferences stored under "instabug_crash" and exposes one lazily built,
 * process-wide instance that the crash code reads and writes through.
 */
package crash;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

public final class CrashPreferences {

    public static CrashPreferences instance;
    public SharedPreferences preferences;

    public CrashPreferences(Context context) {
        preferences = CoreServiceLocator.getInstabugSharedPreferences(context, "instabug_crash");
    }

    /**
     * Used to get an instance of CrashPreferences
     *
     * @return instance of {@link CrashPreferences}
     */
    public static CrashPreferences getInstance() {
        // Returns null while the application context is unavailable, and tries again on each later
        // call until the context is set.
        if (instance == null && Instabug.getApplicationContext() != null) {
            Context context = Instabug.getApplicationContext();
            instance = new CrashPreferences(context);
        }
        return instance;
    }
}

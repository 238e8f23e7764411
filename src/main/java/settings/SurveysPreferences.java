/*
 * Lazily opens the surveys SharedPreferences file through the SDK's service locator and keeps a
 * single instance for the process once an application context exists.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

/**
 * The surveys' preferences file; null while no application context exists.
 */
public final class SurveysPreferences {
    private static SurveysPreferences instance;

    public final SharedPreferences preferences;

    public SurveysPreferences(Context context) {
        preferences = CoreServiceLocator.getInstabugSharedPreferences(context, "instabug_survey");
    }

    public static synchronized SurveysPreferences getInstance() {
        // While the SDK has no application context, nothing is created and callers get null. A
        // later call tries again, so the first call that finds a context creates the instance.
        if (instance == null && Instabug.getApplicationContext() != null) {
            instance = new SurveysPreferences(Instabug.getApplicationContext());
        }
        return instance;
    }
}

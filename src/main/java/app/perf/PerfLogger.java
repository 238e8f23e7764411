/*
 * Provides one lazily created logger per process that writes to Android's log under a fixed tag,
 * and only while its enabled flag is set. getInstance uses double-checked locking on the volatile
 * field. Construction also makes sure the shared SessionManager exists and keeps it as the sink.
 * The formatting methods use an English locale, so their output does not change with the device
 * language.
 */
package app.perf;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    public static volatile PerfLogger instance;
    public final SessionManager sink;
    /**
     * Starts false, so nothing is logged until a caller sets it.
     */
    public boolean enabled = false;

    public PerfLogger() {
        SessionManager shared;
        // Locking on the SessionManager class keeps two loggers built at once from creating two
        // shared instances.
        synchronized (SessionManager.class) {
            if (SessionManager.sharedInstance == null) {
                SessionManager.sharedInstance = new SessionManager();
            }
            shared = SessionManager.sharedInstance;
        }
        this.sink = shared;
    }

    public static PerfLogger getInstance() {
        if (instance == null) {
            synchronized (PerfLogger.class) {
                // The second check under the lock stops a thread that was waiting from replacing
                // an instance another thread has just created.
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void debug(String message) {
        if (this.enabled) {
            Log.d("FirebasePerformance", message);
        }
    }

    public final void debugFormat(String format, Object... args) {
        if (this.enabled) {
            Log.d("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    public final void errorFormat(String format, Object... args) {
        if (this.enabled) {
            Log.e("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    public final void infoFormat(String format, Object... args) {
        if (this.enabled) {
            Log.i("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }

    public final void warn(String message) {
        if (this.enabled) {
            Log.w("FirebasePerformance", message);
        }
    }

    public final void warnFormat(String format, Object... args) {
        if (this.enabled) {
            Log.w("FirebasePerformance", String.format(Locale.ENGLISH, format, args));
        }
    }
}

/*
 * Decides whether APM debugging is switched on for the running app. It reads a system property
 * through reflection on the hidden SystemProperties class and compares it with the app's package
 * name. The context and logger are taken from the service locator when the object is built. Each
 * reflection failure is logged through the logger instead of being thrown, so the check falls
 * through to its final comparison.
 */
package app.debugcheck;

import android.content.Context;

import com.instabug.apm.di.ServiceLocator;
import com.instabug.apm.logger.internal.Logger;

import java.lang.reflect.InvocationTargetException;

public final class ApmDebugChecker {
    public Context context = ServiceLocator.getContext();
    public Logger logger = ServiceLocator.getApmLogger();

    public final boolean isApmDebugEnabled() {
        boolean enabled;
        // Stays empty when no context is available, which makes the final check return false.
        String packageName = "";
        Context context = this.context;
        if (context != null) {
            packageName = context.getApplicationContext().getPackageName();
        }
        String debugApp = null;
        // The system property names the app whose APM debugging is switched on
        try {
            try {
                debugApp = (String) Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class).invoke(null, "debug.instabug.apm.app");
            } catch (ClassNotFoundException e) {
                Logger logger = this.logger;
                String message = "";
                if (e.getMessage() != null) {
                    message = e.getMessage();
                }
                logger.logSDKError(message, e);
            }
        } catch (IllegalAccessException e) {
            Logger logger = this.logger;
            String message = "";
            if (e.getMessage() != null) {
                message = e.getMessage();
            }
            logger.logSDKError(message, e);
        } catch (NoSuchMethodException e) {
            Logger logger = this.logger;
            String message = "";
            if (e.getMessage() != null) {
                message = e.getMessage();
            }
            logger.logSDKError(message, e);
        } catch (InvocationTargetException e) {
            Logger logger = this.logger;
            String message = "";
            if (e.getMessage() != null) {
                message = e.getMessage();
            }
            logger.logSDKError(message, e);
        }
        // The empty check keeps a missing package name from matching. If the lookup threw,
        // debugApp is still null, and equals then returns false.
        if (!packageName.isEmpty() && packageName.equals(debugApp)) {
            enabled = true;
        } else {
            enabled = false;
        }
        return enabled;
    }
}

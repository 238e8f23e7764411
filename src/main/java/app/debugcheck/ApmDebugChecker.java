package app.debugcheck;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public final class ApmDebugChecker {
    public Context context = sb.a_2.p();
    public fc.a_2 logger = sb.a_2.l();

    /**
     * Returns true only when the debug.instabug.apm.app system property equals this app's package
     * name.
     */
    public final boolean isApmDebugEnabled() {
        boolean enabled;
        // Stays empty when there is no context, and an empty name never matches.
        String packageName = "";
        Context context = this.context;
        if (context != null) {
            packageName = context.getApplicationContext().getPackageName();
        }
        String debugApp = null;
        // The system property names the app whose APM debugging is switched on
        try {
            // SystemProperties is a hidden class, so it is reached by reflection. Each failure is
            // logged and leaves debugApp null, which yields false.
            try {
                debugApp = (String) Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class).invoke(null, "debug.instabug.apm.app");
            } catch (ClassNotFoundException e) {
                fc.a_2 logger = this.logger;
                String message = "";
                if (e.getMessage() != null) {
                    message = e.getMessage();
                }
                logger.b(message, e);
            }
        } catch (IllegalAccessException e) {
            fc.a_2 logger = this.logger;
            String message = "";
            if (e.getMessage() != null) {
                message = e.getMessage();
            }
            logger.b(message, e);
        } catch (NoSuchMethodException e) {
            fc.a_2 logger = this.logger;
            String message = "";
            if (e.getMessage() != null) {
                message = e.getMessage();
            }
            logger.b(message, e);
        } catch (InvocationTargetException e) {
            fc.a_2 logger = this.logger;
            String message = "";
            if (e.getMessage() != null) {
                message = e.getMessage();
            }
            logger.b(message, e);
        }
        if (!packageName.isEmpty() && packageName.equals(debugApp)) {
            enabled = true;
        } else {
            enabled = false;
        }
        return enabled;
    }
}

package app.rx.internal;

import com.instabug.library.util.InstabugSDKLogger;

import io.reactivexport.functions.Consumer;

/**
 * Error consumers for Rx subscriptions.
 */
public final class ErrorHandlers {
    /** Logs the error. */
    public static final Consumer<Throwable> DEFAULT =
            error -> InstabugSDKLogger.e("IBG-Core", "Error in a subscription: " + error.getMessage(), error);
}

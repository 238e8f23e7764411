/*
 * Logs the first stored message under the IBG-Core tag, at error level when the result is false
 * and at debug level when it is true.
 */
package app.ixredex;

import com.instabug.library.util.InstabugSDKLogger;

import app.callbacks.ResultCallback;

public final class LoggingCallback implements ResultCallback {
    public final String[] messages;

    public LoggingCallback(String[] messages) {
        this.messages = messages;
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a non-null Boolean. A null fails on unboxing and any other type fails
        // the cast. An empty messages array fails on index 0.
        if (!((Boolean) result).booleanValue()) {
            InstabugSDKLogger.e("IBG-Core", this.messages[0]);
        } else {
            InstabugSDKLogger.d("IBG-Core", this.messages[0]);
        }
    }
}

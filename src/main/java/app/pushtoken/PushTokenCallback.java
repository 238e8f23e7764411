/*
 * Records whether the push token reached the server: a failure clears the sent flag.
 */
package app.pushtoken;

import com.instabug.library.core.InstabugCore;
import com.instabug.library.networkv2.request.Request;

public final class PushTokenCallback implements Request.Callbacks {
    @Override
    public final void onFailed(Object obj) {
        InstabugCore.setPushNotificationTokenSent(false);
    }

    @Override
    public final void onSucceeded(Object obj) {
        // Success stores the returned value, which must be a non-null Boolean.
        InstabugCore.setPushNotificationTokenSent(((Boolean) obj).booleanValue());
    }
}

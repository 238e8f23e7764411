package app.chats;

import com.instabug.library.IBGFeature;
import com.instabug.library.core.InstabugCore;

/**
 * Whether the chats list may be opened: the replies feature is enabled and the SDK is not in the
 * foreground without a running session.
 */
public final class TaskEntry {

    public static boolean shouldShowChatsList() {
        return InstabugCore.isFeatureEnabled(IBGFeature.REPLIES)
                && !(InstabugCore.isAppOnForeground() && InstabugCore.getRunningSession() == null);
    }
}

package app.util;

import android.content.Context;

/**
 * The microphone of a screen recording, through the SDK's MicUtils.
 */
public final class MicUtils {
    /** The mic can be recorded only once the audio permission is granted. */
    public static boolean isMicAvailable() {
        return com.instabug.library.util.MicUtils.isAudioPermissionGranted();
    }

    public static void enableMic(Context context) {
        com.instabug.library.util.MicUtils.unmuteMic(context);
    }

    public static void disableMic(Context context) {
        com.instabug.library.util.MicUtils.muteMic(context);
    }
}

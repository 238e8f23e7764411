package app.util;

import android.app.Activity;

import com.instabug.library.util.KeyboardEventListener;

/**
 * Tells a listener when the soft keyboard opens or closes in an activity (through the SDK's
 * KeyboardEventListener) until stopped.
 */
public final class KeyboardObserver {
    private final KeyboardEventListener eventListener;

    public KeyboardObserver(Activity activity, Listener listener) {
        eventListener = new KeyboardEventListener(activity, listener::onKeyboardVisibilityChanged);
    }

    public void stop() {
        eventListener.unregisterKeyboardListener();
    }

    public interface Listener {
        void onKeyboardVisibilityChanged(boolean opened);
    }
}

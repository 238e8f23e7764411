package app.camera2;

import androidx.camera.core.CameraControl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Applies a change of the active state.
 */
public final class ActiveStateRunnable implements Runnable {

    public final CameraControlSession owner;
    public final boolean active;

    public ActiveStateRunnable(CameraControlSession owner, boolean active) {
        this.owner = owner;
        this.active = active;
    }

    @Override
    public final void run() {
        // Only a real change of state acts; setting the state it already has does nothing.
        if (owner.active != active) {
            owner.active = active;
            if (active) {
                // When became active with pending updates to the camera, send the update
                // now.
                if (owner.pendingUpdate) {
                    owner.camera.executor.execute(new androidx.activity.c_2(owner.camera, 1));
                    // The flag is cleared after the send so a deferred update goes out once.
                    owner.pendingUpdate = false;
                }
            } else {
                // Cancel the pending completer when the control becomes inactive.
                final CallbackToFutureAdapter.Completer<Void> completer = owner.pendingCompleter;
                if (completer != null) {
                    completer.setException(new CameraControl.OperationCanceledException(
                            "The camera control has became inactive."));
                    owner.pendingCompleter = null;
                }
            }
        }
    }
}

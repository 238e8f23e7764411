package app.camera2;

import androidx.camera.core.CameraControl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import dispatch.CameraControlImpl;

import options.CaptureRequestOptions;

import java.util.concurrent.Executor;

/**
 * Manages the capture request options.
 */
public final class CameraControlSession {

    /*Fields*/

    public final CameraControlImpl camera;
    public final Object lock = new Object();
    public CaptureRequestOptions.Builder optionsBuilder = new CaptureRequestOptions.Builder();
    public final Executor executor;
    /**
     * The completer that waits for a capture result tagged with its hash code; null when nothing
     * waits.
     */
    public CallbackToFutureAdapter.Completer<Void> pendingCompleter;
    public final CaptureResultListener captureListener
            = new CaptureResultListener(this);
    public boolean active = false;
    /**
     * Set when options change while inactive. ActiveStateRunnable sends the update once the
     * session becomes active.
     */
    public boolean pendingUpdate = false;

    /*Constructor*/

    /**
     * @param camera   The control which the options are passed to.
     * @param executor The Executor which runs the option tasks.
     */
    public CameraControlSession(final CameraControlImpl camera,
            final Executor executor) {
        this.camera = camera;
        this.executor = executor;
    }

    /**
     * Builds the capture request options from the current session.
     * @return The capture request options.
     */
    public final CaptureRequestOptions buildCaptureRequestOptions() {
        synchronized (lock) {
            final CallbackToFutureAdapter.Completer<Void> completer = pendingCompleter;
            if (completer != null) {
                // Tags the options with the pending completer's hash code so CaptureResultListener
                // can match the result to it.
                optionsBuilder.config.G(CaptureRequestOptions.TAG_KEY,
                        completer.hashCode());
            }

            return optionsBuilder.build();
        }
    }

    /**
     * Updates the pending completer.
     *
     * @param completer The completer to be updated.
     */
    public final void updateCompleter(final CallbackToFutureAdapter.Completer<Void> completer) {

        // The update is marked pending first and is cleared only when it can be sent right away.
        pendingUpdate = true;
        CallbackToFutureAdapter.Completer<Void> previousCompleter;

        previousCompleter = pendingCompleter;
        pendingCompleter = completer;

        if (active) {
            camera.executor.execute(new androidx.activity.c_2(camera, 1));
            pendingUpdate = false;
        }

        // Cancel the previous completer after the new one is set.
        if (previousCompleter != null) {
            previousCompleter.setException(new CameraControl.OperationCanceledException(
                    "Camera2CameraControl was updated with new options."));
        }

    }
}

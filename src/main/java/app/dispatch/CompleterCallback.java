package app.dispatch;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.CameraControlInternal;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import pipeline.ResultHandler;
import pipeline.Result;
import pipeline.Success;

/**
 * Bridges a {@link ResultHandler} callback to a {@code CallbackToFutureAdapter.Completer}.
 *
 * <ul>
 *   <li>{@link #onCompleted} - complete the callback (with a null result)</li>
 *   <li>{@link #onFailed}    - fail the callback with a generic error</li>
 *   <li>{@link #onCancelled} - fail the callback with an OperationCanceledException</li>
 * </ul>
 */
public final class CompleterCallback extends ResultHandler {

    /**
     * May be null; then every callback does nothing.
     */
    public final CallbackToFutureAdapter.Completer mCompleter;

    public CompleterCallback(CallbackToFutureAdapter.Completer completer) {
        super();
        mCompleter = completer;
    }

    @Override public final void onCompleted(Success param) {
        if (mCompleter != null) {
            // Completes with null; the Success payload is not passed on.
            mCompleter.complete(null);
        }
    }

    @Override public final void onFailed(Result param) {
        if (mCompleter != null) {
            // The details in Result are not passed on; the callback only ever sees a generic
            // CameraControlException.
            mCompleter.fail(new CameraControlInternal.CameraControlException());
        }
    }

    @Override public final void onCancelled() {
        if (mCompleter != null) {
            // Cancellation is reported as a failure, not as a completion.
            mCompleter.fail(new CameraControl.OperationCanceledException("Camera is closed"));
        }
    }
}

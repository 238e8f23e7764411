package app.dispatch;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.CameraControlInternal;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;

/**
 * Bridges a {@link CameraCaptureCallback} callback to a {@code CallbackToFutureAdapter.Completer}.
 *
 * <ul>
 *   <li>{@link #onCaptureCompleted} - complete the callback (with a null result)</li>
 *   <li>{@link #onCaptureFailed}    - fail the callback with a generic error</li>
 *   <li>{@link #onCaptureCancelled} - fail the callback with an OperationCanceledException</li>
 * </ul>
 */
public final class CompleterCallback extends CameraCaptureCallback {

    /**
     * May be null; then every callback does nothing.
     */
    public final CallbackToFutureAdapter.Completer mCompleter;

    public CompleterCallback(CallbackToFutureAdapter.Completer completer) {
        super();
        mCompleter = completer;
    }

    @Override public final void onCaptureCompleted(int captureConfigId, CameraCaptureResult param) {
        if (mCompleter != null) {
            // Completes with null; the capture result is not passed on.
            mCompleter.set(null);
        }
    }

    @Override public final void onCaptureFailed(int captureConfigId, CameraCaptureFailure param) {
        if (mCompleter != null) {
            // The callback sees a CameraControlException carrying the failure.
            mCompleter.setException(new CameraControlInternal.CameraControlException(param));
        }
    }

    @Override public final void onCaptureCancelled(int captureConfigId) {
        if (mCompleter != null) {
            // Cancellation is reported as a failure, not as a completion.
            mCompleter.setException(new CameraControl.OperationCanceledException("Camera is closed"));
        }
    }
}

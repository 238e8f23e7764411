/*
 * Session state callback whose seven overrides all do nothing, so it fills a required
 * CameraCaptureSession.StateCallback slot without reacting to any event.
 */
package app.dispatch;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

/** Session state callback that ignores every event. */
public final class NoOpSessionCallback extends CameraCaptureSession.StateCallback {

    @Override public final void onActive(CameraCaptureSession p) { /* no-op */ }

    @Override public final void onCaptureQueueEmpty(CameraCaptureSession p) { /* no-op */ }

    @Override public final void onClosed(CameraCaptureSession p) { /* no-op */ }

    /**
     * Configuration failure is ignored too, so whoever relies on this callback gets no signal that
     * setup failed.
     */
    @Override public final void onConfigureFailed(CameraCaptureSession p) { /* no-op */ }

    @Override public final void onConfigured(CameraCaptureSession p) { /* no-op */ }

    @Override public final void onReady(CameraCaptureSession p) { /* no-op */ }

    @Override public final void onSurfacePrepared(CameraCaptureSession p, Surface s) { /* no-op */ }
}

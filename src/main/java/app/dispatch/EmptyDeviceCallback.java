package app.dispatch;

import android.hardware.camera2.CameraDevice;

/** Device state callback that ignores every event; CallbackFanout leaves it out. */
public final class EmptyDeviceCallback extends CameraDevice.StateCallback {

    @Override public final void onOpened(CameraDevice d) { /* no-op */ }

    @Override public final void onClosed(CameraDevice d) { /* no-op */ }

    @Override public final void onDisconnected(CameraDevice d) { /* no-op */ }

    @Override public final void onError(CameraDevice d, int error) { /* no-op */ }
}

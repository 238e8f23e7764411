/*
 * Completes the owning session's pending completer when a capture result's request carries a
 * TagBundle whose "Camera2CameraControl" entry equals that completer's hash code. Results without
 * that tag, or with another hash, leave the completer pending.
 */
package app.camera2;

import android.hardware.camera2.TotalCaptureResult;

import capture.TagBundle;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import dispatch.CameraControlImpl;

public final class CaptureResultListener implements CameraControlImpl.ResultListener {

    public final CameraControlSession owner;

    public CaptureResultListener(CameraControlSession owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {

        CallbackToFutureAdapter.Completer<Void> completerToNotify = null;

        if (owner.pendingCompleter != null) {
            Object tag = totalCaptureResult.getRequest().getTag();
            if (tag instanceof TagBundle) {
                Integer completerHash = (Integer) ((TagBundle) tag).getTag("Camera2CameraControl");
                // For example, a tag of 12345 and a pending completer with hash 12345 match; the
                // field is cleared before completion so a second result with the same tag
                // completes nothing.
                if (completerHash != null && completerHash.equals(owner.pendingCompleter.hashCode())) {
                    completerToNotify = owner.pendingCompleter;
                    owner.pendingCompleter = null;
                }
            }
        }

        if (completerToNotify != null) {
            completerToNotify.set(null);
        }

        return false;
    }
}

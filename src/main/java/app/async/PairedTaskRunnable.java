/*
 * Runs one of two deferred callbacks, chosen by type. Type 0 tells an image-captured callback that
 * capture is not bound to a valid camera. Any other type hands a surface request to a preview
 * surface provider. Both objects are cast only when run, so they must match the type they were
 * given with.
 */
package app.async;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

import java.util.Objects;

public final class PairedTaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public PairedTaskRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                ImageCapture capture = (ImageCapture) first;
                ImageCapture.OnImageCapturedCallback callback = (ImageCapture.OnImageCapturedCallback) second;
                Objects.requireNonNull(capture);
                // Error code 4 with the capture's string form in brackets and no cause.
                callback.onError(new ImageCaptureException(4, "Not bound to a valid Camera [" + capture + "]", null));
                break;
            }
            default: {
                Preview.SurfaceProvider receiver = (Preview.SurfaceProvider) first;
                SurfaceRequest request = (SurfaceRequest) second;
                receiver.onSurfaceRequested(request);
                break;
            }
        }
    }
}

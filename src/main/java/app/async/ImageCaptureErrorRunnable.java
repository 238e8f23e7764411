/*
 * Keeps an error code, message and cause, and builds an ImageCaptureException from them only when
 * run. It then passes that exception to a handler reached through the callback.
 */
package app.async;

import androidx.camera.core.ImageCaptureException;

public final class ImageCaptureErrorRunnable implements Runnable {
    public final androidx.camera.core.h_2.j_2 callback;
    public final int errorCode;
    public final String message;
    public final Throwable cause;

    public ImageCaptureErrorRunnable(androidx.camera.core.h_2.j_2 callback, int errorCode, String message, Throwable cause) {
        this.callback = callback;
        this.errorCode = errorCode;
        this.message = message;
        this.cause = cause;
    }

    @Override
    public final void run() {
        this.callback.e_4.a(new ImageCaptureException(this.errorCode, this.message, this.cause));
    }
}

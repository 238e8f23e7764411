/*
 * One object serves both as an image-available listener and as an async function, and kind decides
 * which target type each method expects. When images arrive, kind 0 puts the latest image into a
 * ZeroLagCapture buffer, and other kinds complete a Completer with it. Kind 0 of apply waits for a
 * capture result only when its Boolean input is true; otherwise it returns an already completed
 * future.
 */
package app.dispatch;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;

public final class ResultAdapter implements AsyncFunction, ImageReaderProxy.OnImageAvailableListener {
    /**
     * Only 0 is tested; every other value takes the default branch in both methods, and target
     * must match the branch's cast.
     */
    public final int kind;
    public final Object target;

    public ResultAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onImageAvailable(ImageReaderProxy image) {
        switch (kind) {
            case 0: {
                ZeroLagCapture zeroLagCapture = (ZeroLagCapture) target;
                java.util.Objects.requireNonNull(zeroLagCapture);
                try {
                    ImageProxy latest = image.acquireLatestImage();
                    // When no image is available the null result is ignored.
                    if (latest != null) zeroLagCapture.imageBuffer.enqueue(latest);
                } catch (IllegalStateException e) {
                    StringBuilder b = android.support.v4.media.a_2.b("Failed to acquire latest image IllegalStateException = ");
                    b.append(e.getMessage());
                    Logger.e("ZslControlImpl", b.toString());
                }
                return;
            }

            default: {
                CallbackToFutureAdapter.Completer callback = (CallbackToFutureAdapter.Completer) target;
                ImageCapture.Defaults defaults = ImageCapture.DEFAULT_CONFIG;
                try {
                    ImageProxy acquired = image.acquireLatestImage();
                    if (acquired != null) {
                        // set returns false when the future is already done or cancelled; the
                        // image is then closed because no consumer will receive it.
                        if (callback.set(acquired)) {
                        } else {
                            acquired.close();
                        }
                    } else {
                        // With no image the future fails instead of staying pending.
                        callback.setException(new IllegalStateException("Unable to acquire image"));
                    }
                } catch (IllegalStateException e) {
                    callback.setException(e);
                }
                return;
            }
        }
    }

    @Override
    public ListenableFuture apply(Object input) {
	    switch (kind) {
	        case 0: {
	            CapturePipeline.PreCaptureTask self = (CapturePipeline.PreCaptureTask) target;
	            Boolean ready = (Boolean) input;
	            Objects.requireNonNull(self);
	            // True waits on the task's control with its timeout and the default check; false
	            // yields a future already completed with null.
	            return ready.booleanValue() ? CapturePipeline.waitForResult(self.control, self.timeout, ResultChecks.DEFAULT_CHECK) : Futures.immediateFuture(null);
	        }
	
	        default: {
	            androidx.camera.view.a_2 owner = (androidx.camera.view.a_2) target;
	            Void unused = (Void) input;
	            // The Void input is ignored.
	            return owner.d.g();
	        }
	    }
    }

}

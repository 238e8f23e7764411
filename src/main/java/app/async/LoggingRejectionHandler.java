/*
 * Handles tasks a thread pool refuses by logging one error under the CameraExecutor tag. The task
 * is dropped and the submitter sees no exception.
 */
package app.async;

import androidx.camera.core.Logger;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class LoggingRejectionHandler implements RejectedExecutionHandler {
    public static final LoggingRejectionHandler INSTANCE = new LoggingRejectionHandler();

    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
        Logger.e("CameraExecutor", "A rejected execution occurred in CameraExecutor!");
    }
}

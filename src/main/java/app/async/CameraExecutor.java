/*
 * Runs submitted tasks on a thread pool whose workers are named with a rising counter. The pool
 * starts with one core thread and one maximum thread over an unbounded queue. updateCoreSize
 * resizes it to the number of available camera ids, first recreating it if it has been shut down.
 * The lock guards every read and swap of the pool reference, and tasks the pool refuses are logged
 * instead of thrown.
 */
package app.async;

import androidx.camera.core.impl.CameraFactory;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CameraExecutor implements Executor {
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        public final AtomicInteger threadCounter = new AtomicInteger(0);

        @Override
        public final Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // Names run CameraX-core_camera_0, _1 and so on. The counter lives in this static
            // factory, so a recreated pool keeps counting where the old one stopped.
            thread.setName(String.format(Locale.US, "CameraX-core_camera_%d", threadCounter.getAndIncrement()));
            return thread;
        }
    };
    /**
     * Held while reading or replacing threadPool, so execute and updateCoreSize always agree on
     * which pool is current.
     */
    public final Object lock = new Object();
    public ThreadPoolExecutor threadPool = createExecutor();

    public static ThreadPoolExecutor createExecutor() {
        // With an unbounded queue the pool never adds threads beyond its core size on its own, so
        // only updateCoreSize changes how many threads run.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), THREAD_FACTORY);
        executor.setRejectedExecutionHandler(LoggingRejectionHandler.INSTANCE);
        return executor;
    }

    public final void updateCoreSize(CameraFactory config) {
        Objects.requireNonNull(config);
        ThreadPoolExecutor executor;
        synchronized (this.lock) {
            if (threadPool.isShutdown()) {
                // A pool that has been shut down is replaced here, so the resize and later execute
                // calls go to a live pool.
                threadPool = createExecutor();
            }
            executor = threadPool;
        }

        // Uses at least one thread even when no camera ids are available; three ids give a core
        // and maximum of 3. The resize runs outside the lock, on the reference captured above.
        int coreSize = Math.max(1, config.getAvailableCameraIds().size());
        // The maximum is raised before the core, so growing from 1 to 3 never leaves the core size
        // above the maximum.
        executor.setMaximumPoolSize(coreSize);
        executor.setCorePoolSize(coreSize);
    }

    @Override
    public final void execute(Runnable runnable) {
        Objects.requireNonNull(runnable);
        synchronized (this.lock) {
            // Submitting while holding the lock keeps a concurrent updateCoreSize from swapping
            // the pool in the middle of the call.
            this.threadPool.execute(runnable);
        }
    }
}

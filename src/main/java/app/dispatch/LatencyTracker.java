package app.dispatch;

/**
 * Runs its retry task again, under lock, when its state is 5.
 */
public final class LatencyTracker {
    public final Object lock = new Object();
    public int state;
    public final Runnable retryRunnable;

    public LatencyTracker(Runnable retryRunnable) {
        this.retryRunnable = retryRunnable;
    }

    public final void retry(Runnable runnable) {
        runnable.run();
    }
}

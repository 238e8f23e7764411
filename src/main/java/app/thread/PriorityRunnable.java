package app.thread;

/**
 * Decorator for a {@link Runnable} to set the background {@link android.os.Process#setThreadPriority(int)} before execution.
 */
public final class PriorityRunnable implements Runnable {

    public final Runnable runnable;

    @Override public final void run() {
        // Applies to the calling thread and stays set after the wrapped task returns.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }

    public PriorityRunnable(Runnable r) {
        this.runnable = r;
    }
}

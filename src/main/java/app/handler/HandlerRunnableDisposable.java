/*
 * Cancels a pending Runnable by removing it from the worker Handler's queue; this has no effect if
 * the task already ran.
 */
package app.handler;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerRunnableDisposable implements DisposableHandle {

    public final HandlerWorker worker;
    public final Runnable task;

    public HandlerRunnableDisposable(HandlerWorker worker, Runnable task) {
        this.worker = worker;
        this.task = task;
    }

    @Override
    public final void dispose() {
        worker.handler.removeCallbacks(task);
    }
}

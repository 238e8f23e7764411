/*
 * Runnable that finishes one release request: run sets the request's completer to null, so whoever
 * holds the matching future sees it complete successfully with no value.
 */
package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Completes a release request on the controller's executor.
 */
public final class ReleaseWorker implements Runnable {
    public final ReleaseController controller;
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public ReleaseWorker(ReleaseController controller, CallbackToFutureAdapter.Completer completer, int kind) {
        this.controller = controller;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        completer.set(null);
    }
}

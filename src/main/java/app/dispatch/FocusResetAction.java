/*
 * Runnable built around the FocusController's shared callbacks list: run marks every completer
 * waiting there as cancelled, empties the list, and only then resolves its own completer with
 * null.
 */
package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Cancels the pending focus requests, then completes the reset request.
 */
public final class FocusResetAction implements Runnable {
    public final FocusController controller;
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public FocusResetAction(FocusController controller, CallbackToFutureAdapter.Completer completer, int kind) {
        this.controller = controller;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        for (CallbackToFutureAdapter.Completer pending : controller.callbacks) {
            pending.setCancelled();
        }
        // The list is cleared after the loop rather than during it, because removing from an
        // ArrayList while iterating it throws ConcurrentModificationException.
        controller.callbacks.clear();
        completer.set(null);
    }
}

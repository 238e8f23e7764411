package app.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Keeps the completers waiting on focus and cancels them on its executor.
 */
public final class FocusController {
    public final Executor executor;
    public final List<CallbackToFutureAdapter.Completer> callbacks = new ArrayList<>();

    public FocusController(Executor executor) {
        this.executor = executor;
    }

    public final void removeCallback(CallbackToFutureAdapter.Completer completer) {
        callbacks.remove(completer);
    }
}

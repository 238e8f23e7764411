package request;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Holds the completer that waits for the repeating request to start.
 */
public final class RepeatingRequestState {
    public CallbackToFutureAdapter.Completer<?> pendingBlock;
}

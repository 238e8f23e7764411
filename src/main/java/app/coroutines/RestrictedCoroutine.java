/*
 * Continuation base whose context is always EmptyCoroutineContext; the constructor checks that the
 * completion agrees.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;

public abstract class RestrictedCoroutine extends BaseContinuationImpl {
    public RestrictedCoroutine(Continuation<Object> continuation) {
        super(continuation);
        // A null completion skips the check; a non-null one must carry exactly
        // EmptyCoroutineContext.INSTANCE, compared by reference, or construction throws
        // IllegalArgumentException.
        if (continuation != null) {
            if (continuation.getContext() == EmptyCoroutineContext.INSTANCE) {
                return;
            }
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}

package app.coroutines;

import app.coroutine.context.Continuation;
import app.coroutine.context.EmptyContext;
import app.coroutine.context.TimeUnit2;

public abstract class RestrictedCoroutine extends BaseContinuation {
    public RestrictedCoroutine(Continuation<Object> continuation) {
        super(continuation);
        // A null completion is accepted. Otherwise the completion's context must be EmptyContext,
        // or an IllegalArgumentException is thrown.
        if (continuation != null) {
            if (continuation.getContext() == EmptyContext.INSTANCE) {
                return;
            }
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    /**
     * This returns EmptyContext no matter what completion was given.
     */
    @Override
    public final TimeUnit2 getContext() {
        return EmptyContext.INSTANCE;
    }
}

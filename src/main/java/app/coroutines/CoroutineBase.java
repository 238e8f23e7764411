package app.coroutines;

import app.coroutine.context.Continuation;
import app.coroutine.context.Interceptor;
import app.coroutine.context.TimeUnit2;
import app.util.Intrinsics;

/**
 * A continuation with a fixed context that caches its intercepted form until release.
 */
public abstract class CoroutineBase extends BaseContinuation {
    public transient Continuation<Object> intercepted;

    public final TimeUnit2 context;

    public CoroutineBase(Continuation<Object> continuation, TimeUnit2 timeUnit2) {
        super(continuation);
        this.context = timeUnit2;
    }

    // Hands the intercepted continuation back to the context's interceptor.
    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuationIntercepted = this.intercepted;
        // There is nothing to hand back if the continuation was never intercepted or was
        // intercepted to itself.
        if (continuationIntercepted != null && continuationIntercepted != this) {
            TimeUnit2 context = getContext();
            int i2 = Interceptor.FLAGS;
            TimeUnit2.Element element = context.get(Interceptor.Key.INSTANCE);
            // An intercepted continuation implies the context holds an interceptor. A missing one
            // fails here.
            Intrinsics.checkNotNull(element);
            ((Interceptor) element).release(continuationIntercepted);
        }
        // The field is set to CompletedContinuation whether or not a release happened.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public CoroutineBase(Continuation<Object> continuation) {
        // The context comes from the completion. A null completion leaves it null, so getContext
        // then fails.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override
    public TimeUnit2 getContext() {
        TimeUnit2 timeUnit2 = this.context;
        Intrinsics.checkNotNull(timeUnit2);
        return timeUnit2;
    }
}

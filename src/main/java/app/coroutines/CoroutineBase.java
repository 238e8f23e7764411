/*
 * Continuation base that fixes a coroutine context at construction and caches the continuation an
 * interceptor produced for it. The context is given explicitly or taken from the completion
 * continuation, and getContext requires it to be non-null.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public abstract class CoroutineBase extends BaseContinuationImpl {
    /**
     * Released only when it is non-null and is not this object itself; after release it holds
     * CompletedContinuation.INSTANCE.
     */
    public transient Continuation<Object> intercepted;

    public final CoroutineContext context;

    public CoroutineBase(Continuation<Object> continuation, CoroutineContext timeUnit2) {
        super(continuation);
        this.context = timeUnit2;
    }

    // Hands the intercepted continuation back to the context's interceptor.
    @Override
    public void releaseIntercepted() {
        Continuation<Object> continuationIntercepted = this.intercepted;
        if (continuationIntercepted != null && continuationIntercepted != this) {
            CoroutineContext context = getContext();
            CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
            // If an intercepted continuation is stored but the context has no
            // ContinuationInterceptor, the call fails here.
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(continuationIntercepted);
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

    public CoroutineBase(Continuation<Object> continuation) {
        // A null completion gives a null context, so any later getContext call on this object
        // would throw.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext timeUnit2 = this.context;
        Intrinsics.checkNotNull(timeUnit2);
        return timeUnit2;
    }
}

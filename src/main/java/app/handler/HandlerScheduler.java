/*
 * Abstract base for a main-thread coroutine dispatcher that also supports delays, handing timeout
 * scheduling to the Delay interface's default behaviour.
 */
package app.handler;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.Delay;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class HandlerScheduler extends MainCoroutineDispatcher implements Delay {

    public HandlerScheduler() {}

    /**
     * Takes only a marker argument and does the same as the no-argument constructor.
     */
    public HandlerScheduler(DefaultConstructorMarker marker) {}

    /**
     * Delayed scheduling uses the Delay default implementation unless a subclass
     * overrides it.
     */
    @Override
    public DisposableHandle invokeOnTimeout(long delay, Runnable runnable, CoroutineContext timeUnit) {
        return Delay.DefaultImpls.invokeOnTimeout(this, delay, runnable, timeUnit);
    }
}

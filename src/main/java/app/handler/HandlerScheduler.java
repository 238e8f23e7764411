package app.handler;

import app.coroutine.context.TimeUnit2;

import markers.DefaultConstructorMarker;

import coroutines.Disposable;
import coroutines.MainDispatcher;
import coroutines.SchedulerWithDelay;

public abstract class HandlerScheduler extends MainDispatcher implements SchedulerWithDelay {

    public HandlerScheduler() {}

    /**
     * Marker-only constructor; the argument is ignored.
     */
    public HandlerScheduler(DefaultConstructorMarker marker) {}

    /**
     * Delayed scheduling uses the SchedulerWithDelay default implementation unless a subclass
     * overrides it.
     */
    @Override
    public Disposable scheduleDirect(long delay, Runnable runnable, TimeUnit2 timeUnit) {
        return SchedulerWithDelay.DefaultImpls.scheduleDirect(delay, runnable, timeUnit);
    }
}

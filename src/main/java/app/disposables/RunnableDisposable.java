/*
 * Disposable that holds a Runnable in an atomic reference; disposing clears the reference and runs
 * the action, and a null reference means disposed.
 */
package app.disposables;

import android.support.v4.media.a_2;

import java.util.concurrent.atomic.AtomicReference;

public final class RunnableDisposable extends AtomicReference<Runnable> implements Disposable {

    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }

    @Override
    public final void dispose() {
        Runnable runnable;
        // getAndSet(null) lets only one of several racing callers receive the Runnable, so it runs
        // at most once; the plain get() first skips the write when the reference is already
        // cleared.
        if (get() == null || (runnable = (Runnable) getAndSet(null)) == null) {
            return;
        }
        runnable.run();
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    public final String toString() {
        StringBuilder sbB = a_2.b("RunnableDisposable(disposed=");
        sbB.append(isDisposed());
        sbB.append(", ");
        sbB.append(get());
        sbB.append(")");
        return sbB.toString();
    }
}

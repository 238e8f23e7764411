package app.dispatch;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Releases on its executor and numbers each release request.
 */
public final class ReleaseController {
    public final Executor executor;
    public final AtomicInteger requestCounter = new AtomicInteger();

    public ReleaseController(Executor executor) {
        this.executor = executor;
    }
}

package app.handler;

import android.os.Handler;

/**
 * The Handler-backed scheduler whose pending posts HandlerRunnableDisposable removes.
 */
public abstract class HandlerWorker extends HandlerScheduler {

    public final Handler handler;

    public HandlerWorker(Handler handler) {
        this.handler = handler;
    }
}

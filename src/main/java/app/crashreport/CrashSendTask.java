/*
 * Runnable wrapper that passes its stored context to TaskEntry.execute when run.
 */
package app.crashreport;

import android.content.Context;

public final class CrashSendTask implements Runnable {

    public final Context context;

    public CrashSendTask(final Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        TaskEntry.execute(this.context);
    }
}

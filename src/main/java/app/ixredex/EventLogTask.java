/*
 * Defers one call to the helper's d method, so it can run on whichever thread executes it. The
 * first argument comes from helper.b.d() when run() executes, not when the task is built. The
 * other arguments are the stored tag, message and details, and the fifth is always null.
 */
package app.ixredex;

public final class EventLogTask implements Runnable {
    public final com.instabug.library.visualusersteps.c_2 helper;
    public final String tag;
    public final String message;
    public final String details;
    public final String extra;

    public EventLogTask(com.instabug.library.visualusersteps.c_2 helper, String tag, String message, String details) {
        this.helper = helper;
        this.tag = tag;
        this.message = message;
        this.details = details;
        // No constructor takes an extra value, so this field is always null.
        this.extra = null;
    }

    @Override
    public final void run() {
        com.instabug.library.visualusersteps.c_2 logger = this.helper;
        // This is read at run time, so a task queued for a while uses the value current when it
        // finally runs.
        String currentTime = logger.b.d();
        String tag = this.tag;
        String message = this.message;
        String details = this.details;
        String extra = this.extra;
        logger.d(currentTime, tag, message, details, extra);
    }
}

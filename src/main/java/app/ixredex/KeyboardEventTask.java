/*
 * Defers a call to the helper's e method with the value of helper.l() and the stored shown flag.
 * Any Exception is reported as a non-fatal diagnostic rather than thrown to the executing thread.
 */
package app.ixredex;

import com.instabug.library.diagnostics.IBGDiagnostics;

public final class KeyboardEventTask implements Runnable {
    public final com.instabug.library.visualusersteps.c_2 helper;
    public final boolean shown;

    public KeyboardEventTask(com.instabug.library.visualusersteps.c_2 helper, boolean shown) {
        this.helper = helper;
        this.shown = shown;
    }

    @Override
    public final void run() {
        com.instabug.library.visualusersteps.c_2 logger = this.helper;
        boolean shown = this.shown;
        // Both l() and e() sit inside the try, so a failure in either is caught.
        try {
            logger.e(logger.l(), shown);
        } catch (Exception e) {
            IBGDiagnostics.reportNonFatal(e, "couldn't log keyboard event");
        }
    }
}

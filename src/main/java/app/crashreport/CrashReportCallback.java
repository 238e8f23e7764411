/*
 * Listens for the telemetry upload response for a sender that waits on the shared latch and then
 * reads the shared success flag; both callbacks count the latch down, so the waiter wakes on
 * either outcome.
 */
package app.crashreport;

import android.util.Log;

import com.mapbox.android.telemetry.TelemetryListener;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

// Records the upload result, releases the waiting sender and unregisters itself.
public final class CrashReportCallback implements TelemetryListener {

    public final CrashStore store;

    public final AtomicBoolean success;

    public final CountDownLatch latch;

    public CrashReportCallback(CrashStore crashStore, AtomicBoolean success, CountDownLatch latch) {
        this.store = crashStore;
        this.success = success;
        this.latch = latch;
    }

    @Override
    public final void onHttpFailure(String message) {
        Log.d("CrashReporterClient", "Response: " + message);
        // On failure the success flag is left unchanged, so the sender sees whatever value it
        // started with.
        this.latch.countDown();
        this.store.telemetry.removeTelemetryListener(this);
    }

    @Override
    public final void onHttpResponse(boolean successful, int code) {
        Log.d("CrashReporterClient", "Response: " + code);
        this.success.set(successful);
        this.latch.countDown();
        this.store.telemetry.removeTelemetryListener(this);
    }
}

/*
 * Starts the Mapbox error-reporter job when a local broadcast arrives, then unregisters itself
 * from LocalBroadcastManager so later broadcasts no longer reach it; any throwable is caught and
 * logged.
 */
package app.crashreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.mapbox.android.telemetry.errors.ErrorReporterJobIntentService;

public final class CrashBroadcastReceiver extends BroadcastReceiver {

    public static final int NO_FLAGS = 0;

    @Override
    public final void onReceive(Context context, final Intent intent) {
        try {
            JobIntentService.enqueueWork(
                    context,
                    ErrorReporterJobIntentService.class,
                    666,
                    new Intent(context, ErrorReporterJobIntentService.class));
            // Reached only if enqueueWork returned normally; otherwise the receiver stays
            // registered.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        } catch (Throwable th) {
            Log.e("TknBroadcastReceiver", th.toString());
        }
    }
}

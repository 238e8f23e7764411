/*
 * Bundles state for sending stored crash reports: preferences, the telemetry client that
 * CrashReportCallback detaches from, the crash files and a send cursor starting at 0.
 */
package app.crashreport;

import android.content.SharedPreferences;

import com.mapbox.android.telemetry.CrashEvent;
import com.mapbox.android.telemetry.MapboxTelemetry;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

public final class CrashStore {

    public final HashSet<String> pendingIds = new HashSet<>();

    public final HashMap<CrashEvent, File> crashFiles = new HashMap<>();

    public final SharedPreferences prefs;

    public final MapboxTelemetry telemetry;

    /**
     * Not final, unlike the other fields, so the array can be replaced after construction.
     */
    public File[] files;

    public int sendIndex;

    public CrashStore(SharedPreferences prefs, MapboxTelemetry telemetry, File[] files) {
        this.prefs = prefs;
        this.telemetry = telemetry;
        this.files = files;
        this.sendIndex = 0;
    }
}

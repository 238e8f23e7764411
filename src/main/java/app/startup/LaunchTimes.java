/*
 * Holds the timestamps of one app start. Both start values are captured when the object is built,
 * and callers set the other fields later.
 */
package app.startup;

import android.annotation.SuppressLint;

public final class LaunchTimes {

    public String screenName;

    public String launchType;

    public long appCreateEnd;

    public long activityCreateStart;

    public long activityCreateEnd;

    public long activityResumeTime;

    public long activityStartTime;

    /**
     * Marked volatile so that a write on one thread is seen by readers on other threads.
     */
    public volatile long firstDrawTime;

    public long lastUpdateTime;

    // Start timestamps in microseconds: wall clock and monotonic
    public final long wallClockStartMicros = System.currentTimeMillis() * 1000L;

    public final long monotonicStartMicros = System.nanoTime() / 1000L;

    @SuppressLint("ERADICATE_FIELD_NOT_INITIALIZED")
    public LaunchTimes() {
    }
}

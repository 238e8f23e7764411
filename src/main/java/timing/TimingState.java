/*
 * Holds eleven timestamp slots in which zero means unset. It also keeps an active flag, a
 * last-update time, a Scheduler and a Logger. TimestampTask writes slot 9 once through isUnset.
 */
package timing;

import java.util.Arrays;

import logging.Logger;

public final class TimingState {

    public long lastUpdate = 0L;
    public final long[] timestamps = new long[11];
    public boolean active = false;
    public final Scheduler scheduler;
    public final Logger callback;

    public TimingState(Scheduler scheduler, Logger scheduler2) {
        this.scheduler = scheduler;
        this.callback = scheduler2;
        Arrays.fill(this.timestamps, 0L);
    }

    public final boolean isUnset(int index) {
        return timestamps[index] == 0L;
    }

    /**
     * Example: a slot holding 500 checked against time 400 is stale, and an unset slot is always
     * stale.
     */
    public final boolean isStale(int index, long time) {
        return isUnset(index) || timestamps[index] > time;
    }
}

/*
 * Single-method contract: takes a time and a timestamp array, returns a ScheduleHandle.
 */
package timing;

import schedule.ScheduleHandle;

public interface Scheduler {
    ScheduleHandle schedule(long time, long[] timestamps);
}

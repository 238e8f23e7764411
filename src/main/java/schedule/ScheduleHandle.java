package schedule;

/**
 * What a timing Scheduler hands back for a scheduled run.
 */
public interface ScheduleHandle {
}

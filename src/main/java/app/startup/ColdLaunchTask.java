/*
 * Builds and records the cold-launch event once startup has finished. Under the tracker's lock it
 * creates a LaunchEvent and stores it on the tracker. It fills in the event's timing from the
 * tracker's LaunchTimes and the given end time, attaches per-stage durations, and logs a summary
 * in milliseconds. It then persists the event if the store provider returns an event store. Other
 * tasks that also lock the tracker never see a half-filled event.
 */
package app.startup;

import java.util.HashMap;
import logging.Logger;
import model.EventStore;
import model.LaunchEvent;
import provider.StoreProvider;
import services.ServiceLocator;

public final class ColdLaunchTask implements Runnable {
    public final AppStartTracker tracker;
    public final long startTime;
    public final String sessionId;

    public ColdLaunchTask(AppStartTracker tracker, long startTime, String sessionId) {
        this.tracker = tracker;
        this.startTime = startTime;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        AppStartTracker tracker = this.tracker;
        long startTime = this.startTime;
        String sessionId = this.sessionId;

        synchronized (tracker) {
            LaunchEvent launchEvent = new LaunchEvent();
            tracker.launchEvent = launchEvent;
            launchEvent.type = "cold";
            launchEvent.sessionId = sessionId;

            LaunchTimes launchTimes = tracker.launchTimes;
            launchEvent.startTime = launchTimes.wallClockStartMicros;
            // Total launch time uses the monotonic clock, so startTime must come from the same
            // microsecond monotonic source. For example, a start of 1,000,000 and a startTime of
            // 1,450,000 give 450,000.
            launchEvent.duration = startTime - launchTimes.monotonicStartMicros;

            // Stage durations, in microseconds
            HashMap<String, String> map = new HashMap<>(3);
            // Application creation is measured from process start. For example, an appCreateEnd of
            // 1,200,000 with a start of 1,000,000 stores "200000".
            map.put("ap_on_c_mus", String.valueOf(tracker.launchTimes.appCreateEnd - tracker.launchTimes.monotonicStartMicros));
            map.put("ac_on_c_mus", String.valueOf(tracker.launchTimes.activityCreateEnd - tracker.launchTimes.activityCreateStart));
            map.put("ac_on_st_mus", String.valueOf(startTime - tracker.launchTimes.activityStartTime));

            if (tracker.emulatorAlert) {
                map.put("eal_mus", String.valueOf(0));
            }
            tracker.launchEvent.attributes = map;

            Logger logger = tracker.logger;
            long totalDuration = startTime - tracker.launchTimes.monotonicStartMicros;
            long appMs = tracker.toMillis(totalDuration);
            long appCreateDuration = tracker.launchTimes.appCreateEnd - tracker.launchTimes.monotonicStartMicros;
            long appCreateMs = tracker.toMillis(appCreateDuration);
            long activityCreateDuration = tracker.launchTimes.activityCreateEnd - tracker.launchTimes.activityCreateStart;
            long activityCreateMs = tracker.toMillis(activityCreateDuration);
            long activityStartDuration = startTime - tracker.launchTimes.activityStartTime;
            long activityStartMs = tracker.toMillis(activityStartDuration);

            String message = "App took " + appMs + " ms to launch.\n" + "App onCreate(): " + appCreateMs + "  ms\n" +
                            "Activity onCreate(): " + activityCreateMs + " ms\n" + "Activity onStart(): "
                            + activityStartMs + " ms";
            logger.info(message);

            // The store is looked up on every run. When it is null, the event stays only on the
            // tracker and is not persisted.
            EventStore eventStore = ((StoreProvider) ServiceLocator.getStoreProvider()).getEventStore();
            if (eventStore != null) {
                tracker.persist(eventStore, tracker.launchEvent);
            }
        }
    }
}

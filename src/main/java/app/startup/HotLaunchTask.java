/*
 * Records a hot launch, where the app returns from the background. Under the tracker's lock it
 * replaces the tracker's current LaunchEvent with a "hot" one. The new event starts at the given
 * background time, and its duration runs from the last activity start to startTime. The time is
 * logged in milliseconds, and this task writes to no store.
 */
package app.startup;

import java.util.HashMap;
import logging.Logger;
import model.LaunchEvent;

public final class HotLaunchTask implements Runnable {
    public final AppStartTracker tracker;
    public final long startTime;
    public final String sessionId;
    public final long backgroundTime;

    public HotLaunchTask(AppStartTracker tracker, long startTime, String sessionId, long backgroundTime) {
        this.tracker = tracker;
        this.startTime = startTime;
        this.sessionId = sessionId;
        this.backgroundTime = backgroundTime;
    }

    @Override
    public final void run() {
        AppStartTracker tracker = this.tracker;
        long startTime = this.startTime;
        String sessionId = this.sessionId;
        long backgroundTime = this.backgroundTime;

        synchronized (tracker) {
            LaunchEvent launchEvent = new LaunchEvent();
            tracker.launchEvent = launchEvent;
            launchEvent.type = "hot";
            launchEvent.sessionId = sessionId;
            launchEvent.startTime = backgroundTime;

            // Only the activity start stage is timed. For example, an activityStartTime of
            // 5,000,000 and a startTime of 5,120,000 give 120,000 µs, recorded both as the
            // duration and as ac_on_st_mus.
            long launchDuration = startTime - tracker.launchTimes.activityStartTime;
            launchEvent.duration = launchDuration;
            HashMap<String, String> map = new HashMap<>(1);
            map.put("ac_on_st_mus", String.valueOf(launchDuration));
            // Adds the same emulator marker as cold launches, always with a zero value.
            if (tracker.emulatorAlert) {
                map.put("eal_mus", String.valueOf(0));
            }
            tracker.launchEvent.attributes = map;

            Logger logger = tracker.logger;
            long elapsedMillis = tracker.toMillis(launchDuration);
            logger.info("App took " + elapsedMillis + " ms to launch form the background (hot).\n");
        }
    }
}

/*
 * A Runnable that passes a session and a launch event to the tracker's persist method. It locks on
 * this task instance, not on the tracker.
 */
package app.startup;

import com.instabug.library.model.common.Session;
import model.LaunchEvent;

public final class SessionSaveTask implements Runnable {
    public final AppStartTracker tracker;
    public final Session session;
    public final LaunchEvent event;

    public SessionSaveTask(AppStartTracker tracker, Session session, LaunchEvent event) {
        this.tracker = tracker;
        this.session = session;
        this.event = event;
    }

    @Override
    public final synchronized void run() {
        tracker.persist(session, event);
    }
}

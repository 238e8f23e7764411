package app.startup;

import com.instabug.library.model.common.Session;

import java.util.concurrent.TimeUnit;

import logging.Logger;
import model.EventStore;
import model.LaunchEvent;
import provider.StoreProvider;
import services.ServiceLocator;

/**
 * Holds the launch stage times and the launch event being built by ColdLaunchTask and
 * HotLaunchTask, and persists finished events.
 */
public class AppStartTracker {
    public final LaunchTimes launchTimes = new LaunchTimes();
    public final Logger logger;
    public final boolean emulatorAlert;
    public LaunchEvent launchEvent;

    public AppStartTracker(Logger logger, boolean emulatorAlert) {
        this.logger = logger;
        this.emulatorAlert = emulatorAlert;
    }

    public long toMillis(long micros) {
        return TimeUnit.MICROSECONDS.toMillis(micros);
    }

    public void persist(EventStore eventStore, LaunchEvent event) {
        eventStore.insert(event);
    }

    /** Persists the event under the given session's id. */
    public void persist(Session session, LaunchEvent event) {
        EventStore eventStore = ((StoreProvider) ServiceLocator.getStoreProvider()).getEventStore();
        if (eventStore != null) {
            event.sessionId = session.getId();
            persist(eventStore, event);
        }
    }
}

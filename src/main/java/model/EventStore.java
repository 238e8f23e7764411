package model;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the launch events persisted by the launch tracker.
 */
public final class EventStore {
    public final List<LaunchEvent> events = new ArrayList<>();

    public synchronized void insert(LaunchEvent event) {
        events.add(event);
    }
}

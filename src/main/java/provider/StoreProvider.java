package provider;

import model.EventStore;

/**
 * Hands out the store that launch events are persisted to.
 */
public final class StoreProvider {
    public final EventStore eventStore = new EventStore();

    public EventStore getEventStore() {
        return eventStore;
    }
}

package events;

/**
 * Told of each new state of what it observes.
 */
public interface Observer {
    void onStateChanged(Object state);
}

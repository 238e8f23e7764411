/*
 * A single method, addListener, hands each listener to an implementer.
 */
package listener;

/**
 * Takes listeners.
 */
public interface ListenerOwner {
    void addListener(Listener listener);
}

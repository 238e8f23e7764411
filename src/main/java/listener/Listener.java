package listener;

/**
 * A listener handed to a ListenerOwner.
 */
public interface Listener {
}

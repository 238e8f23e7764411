package listener;

/**
 * Marks an owner whose added listeners are also kept by the registry wrapping it.
 */
public interface ListenerAware {
}

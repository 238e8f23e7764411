package logging;

/**
 * Receives the launch-timing messages.
 */
public interface Logger {
    void info(String message);
}

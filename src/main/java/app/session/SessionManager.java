package app.session;

/**
 * Tracks whether an SDK session is running, as told by SessionStateListener, and when the current
 * one started.
 */
public class SessionManager {
    public volatile boolean running;
    public volatile long startTime;

    public synchronized void start() {
        running = true;
        startTime = System.currentTimeMillis();
    }

    public synchronized void finish() {
        running = false;
    }
}

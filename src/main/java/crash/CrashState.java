/*
 * Holds one process-wide, lazily created instance that carries a single enabled flag, which starts
 * false.
 */
package crash;

public final class CrashState {
    // the singleton instance of CrashState
    public static CrashState instance;

    public static synchronized CrashState getInstance() {
        if (instance == null) {
            instance = new CrashState();
        }
        return instance;
    }

    public boolean enabled = false;
}

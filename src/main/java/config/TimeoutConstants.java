package config;

/**
 * Timeouts of the app's OkHttp client, in seconds.
 */
public final class TimeoutConstants {
    public static final Long CONNECT_TIMEOUT_SECOND = 30L;
    public static final Long READ_TIMEOUT_SECOND = 60L;
    public static final Long WRITE_TIMEOUT_SECOND = 60L;
    public static final Long CALL_TIMEOUT_SECOND = 120L;

    private TimeoutConstants() {
    }
}

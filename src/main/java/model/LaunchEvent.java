package model;

import java.util.Map;

/**
 * One measured app launch: its type ("cold" or "hot"), the session it belongs to, its start time
 * and duration in microseconds, and the stage durations under their keys.
 */
public final class LaunchEvent {
    public String type;
    public String sessionId;
    public long startTime;
    public long duration;
    public Map<String, String> attributes;
}

/*
 * Water-source origins with their stored strings; the companion's parse turns a string back into a
 * constant by scanning all values.
 */
package app.data.watersource;

import kotlin.jvm.internal.Intrinsics;

public enum WaterSource {
    DRONE("drone"),
    APP("app");

    // Companion object for parsing
    public static final WaterSourceCompanion Companion = new WaterSourceCompanion();

    private final String value;

    WaterSource(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class WaterSourceCompanion {

        public final WaterSource parse(String value) {
            // Null maps to APP instead of failing.
            if (value == null) {
                return APP;
            }

            for (WaterSource source : WaterSource.values()) {
                if (Intrinsics.areEqual(source.getValue(), value)) {
                    return source;
                }
            }

            // Matching is case-sensitive, so DRONE or any unknown string throws here.
            throw new IllegalStateException("Invalid water source source: " + value);
        }
    }
}

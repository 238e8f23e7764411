/*
 * Logs a fill layer's failure and the current value of one of its style properties, and builds the
 * start of a log message as a StringBuilder that callers keep appending to.
 */
package map.style.util;

import android.util.Log;

import com.mapbox.maps.StyleManagerInterface;
import com.mapbox.maps.extension.style.layers.generated.FillLayer;

import kotlin.jvm.internal.Intrinsics;

public final class FillLayerErrorLogger {
    public static void logLayerError(
            RuntimeException exception,
            String message,
            String tag,
            FillLayer layerType,
            StyleManagerInterface styleManager,
            String propertyName,
            String propertyTag
    ) {
        // First log line: message followed by the exception's message, under tag.
        Log.e(tag, Intrinsics.stringPlus(message, exception.getMessage()));
        Log.e(propertyTag, styleManager.getStyleLayerProperty(layerType.getLayerId(), propertyName).toString());
    }

    /**
     * Returns the builder rather than a String so callers can chain further appends;
     * ("UpdateAssignment(id=", 7, ", startedOn=") yields "UpdateAssignment(id=7, startedOn=".
     */
    public static StringBuilder buildLogMessage(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }
}

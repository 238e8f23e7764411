/*
 * Writes two error-level log lines for a failing circle layer: the given message joined with the
 * exception's message, then that layer's current value for the named style property, read from the
 * style manager.
 */
package map.style.util;

import android.util.Log;

import com.mapbox.maps.StyleManagerInterface;
import com.mapbox.maps.extension.style.layers.generated.CircleLayer;

import kotlin.jvm.internal.Intrinsics;

public final class CircleLayerErrorLogger {
    /**
     * The second line reads the property by layer id through styleManager, so the layer must
     * already be added to that style.
     */
    public static void logLayerError(
            RuntimeException exception,
            String message,
            String tag,
            CircleLayer circleLayer,
            StyleManagerInterface styleManager,
            String propertyName,
            String propertyTag
    ) {
        // Intrinsics.stringPlus concatenates like String +, so a null exception message is logged
        // as the text "null".
        Log.e(tag, Intrinsics.stringPlus(message, exception.getMessage()));
        Log.e(propertyTag, styleManager.getStyleLayerProperty(circleLayer.getLayerId(), propertyName).toString());
    }
}

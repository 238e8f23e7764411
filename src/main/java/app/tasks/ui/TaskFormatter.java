/*
 * Static helpers: one hash step, three-way string joining, status code labels and error logging
 * for a map style layer.
 */
package app.tasks.ui;

import android.util.Log;

import com.mapbox.maps.StyleManagerInterface;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;

import kotlin.jvm.internal.Intrinsics;

public final class TaskFormatter {
    public static final int hashCombine(long value, int seedHash, int factor) {
        // Example: value 5, seed 2, factor 31 gives (5 + 2) * 31 = 217.
        return (Long.hashCode(value) + seedHash) * factor;
    }

    public static final String concatenate(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    public static final String statusLabel(int i) {
        // 1 gives WIP, 2 PENDING, 3 DONE, 4 EXPIRED. Any other code gives the text "null", not a
        // null reference.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? "null" : "EXPIRED" : "DONE" : "PENDING" : "WIP";
    }

    public static final void logStyleError(RuntimeException runtimeException, String str, String str2, SymbolLayer symbolLayer, StyleManagerInterface styleManagerInterface, String str3, String str4) {
        // First error line: the prefix str followed by the exception message, logged under tag
        // str2.
        Log.e(str2, Intrinsics.stringPlus(str, runtimeException.getMessage()));
        // Second error line: the current value of property str3 on the given symbol layer, read
        // back from the style and logged under tag str4.
        Log.e(str4, styleManagerInterface.getStyleLayerProperty(symbolLayer.getLayerId(), str3).toString());
    }
}

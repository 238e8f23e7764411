/*
 * Turns text into style values and state codes. parseVisibility checks that locale is non-null,
 * uppercases declarationsName with locale2, replaces every c with c2, and looks the result up as a
 * Visibility constant name. stateName maps state codes 1 to 5 to their names.
 */
package map.style.util;

import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class StyleValueParser {
    public static Visibility parseVisibility(
            Locale locale,
            String param,
            String declarationsName,
            Locale locale2,
            String param2,
            char c,
            char c2,
            String declarationsName2
    ) {
        Intrinsics.checkNotNullExpressionValue(locale, param);
        String upperCase = declarationsName.toUpperCase(locale2);
        Intrinsics.checkNotNullExpressionValue(upperCase, param2);
        String replace = upperCase.replace(c, c2);
        Intrinsics.checkNotNullExpressionValue(replace, declarationsName2);
        // Enum.valueOf needs an exact constant name and throws IllegalArgumentException for any
        // other text.
        return Visibility.valueOf(replace);
    }

    /**
     * 1 gives PENDING_OPEN, 3 gives OPEN, 5 gives CLOSED; any code outside 1..5, such as 0, gives
     * the literal text "null".
     */
    public static String stateName(int state) {
        return state != 1 ? state != 2 ? state != 3 ? state != 4 ? state != 5 ? "null" : "CLOSED" : "CLOSING" : "OPEN" : "OPENING" : "PENDING_OPEN";
    }
}

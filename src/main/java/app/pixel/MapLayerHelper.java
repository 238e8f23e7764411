/*
 * Groups static helpers used around Mapbox map styling: building an expression builder, logging a
 * line layer failure together with one of its style properties, mixing a string key into a hash,
 * and supplying coroutine exception handlers. The class also serves as an androidx Function
 * through one shared singleton instance. The helpers share no state and can be called in any
 * order.
 */
package app.pixel;

import android.util.Log;

import com.mapbox.maps.StyleManagerInterface;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.LineLayer;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

import androidx.arch.core.util.Function;

public final class MapLayerHelper implements Function {
    public static final MapLayerHelper instance = new MapLayerHelper();

    @Override
    public Object apply(Object input) {
        // The cast means a non-List input fails here with ClassCastException.
        List features = (List) input;
        return null;
    }

    public static Expression.ExpressionBuilder newExpressionBuilder(Expression[] expressions, String paramName, String key) {
        Intrinsics.checkNotNullParameter(expressions, paramName);
        Expression.ExpressionBuilder builder = new Expression.ExpressionBuilder(key);
        return builder;
    }

    public static void logLayerError(RuntimeException e, String prefix, String tag, LineLayer layer, StyleManagerInterface style, String property, String propertyTag) {
        Log.e(tag, Intrinsics.stringPlus(prefix, e.getMessage()));
        // Logged after the message, so the error line comes first and the property's current
        // value, as read back from the style by layer id, follows it.
        String value = style.getStyleLayerProperty(layer.getLayerId(), property).toString();
        Log.e(propertyTag, value);
    }

    public static int combineHash(String key, int hashCode, int multiplier) {
        int code = key.hashCode();
        // Example: key "a" (hashCode 97), hashCode 1 and multiplier 31 give (97 + 1) * 31 = 3038;
        // large values wrap around in int arithmetic.
        int result = (code + hashCode) * multiplier;
        return result;
    }

    // Service-loader style lookup of the coroutine exception handlers
    public static Iterator loadExceptionHandlers() {
        try {
            CoroutineExceptionHandler[] handlers = new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()};
            List list = Arrays.asList(handlers);
            Iterator it = list.iterator();
            return it;
        } catch (Throwable e) {
            // Any failure while building the list surfaces as ServiceConfigurationError, with the
            // original exception kept as its cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}

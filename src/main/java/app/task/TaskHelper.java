/*
 * Static helpers with no shared state. They build a Mapbox expression through a caller-supplied
 * block, append an exception message to a step log and send it to InstabugSDKLogger, log a
 * location indicator layer error with one of its style properties, append a record field, and name
 * task status codes.
 */
package app.task;

import android.util.Log;

import com.instabug.library.util.InstabugSDKLogger;
import com.mapbox.bindgen.RecordUtils;
import com.mapbox.maps.StyleManagerInterface;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.LocationIndicatorLayer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TaskHelper {
    public static Expression buildExpression(Function1 block, String name, String message) {
        Intrinsics.checkNotNullParameter(block, name);
        Expression.ExpressionBuilder expressionBuilder = new Expression.ExpressionBuilder(message);
        // The block receives the builder and configures it before build is called, so everything
        // it adds ends up in the returned expression.
        block.invoke(expressionBuilder);
        return expressionBuilder.build();
    }

    public static void appendErrorAndLog(Exception exception, StringBuilder steps, String tag) {
        // Mutates the caller's StringBuilder, so the message stays in steps after logging.
        steps.append(exception.getMessage());
        InstabugSDKLogger.e(tag, steps.toString());
    }

    public static void logLayerError(RuntimeException runtimeException, String prefix, String tag, LocationIndicatorLayer locationIndicatorLayer, StyleManagerInterface styleInterface, String property, String propertyTag) {
        Log.e(tag, Intrinsics.stringPlus(prefix, runtimeException.getMessage()));
        Log.e(propertyTag, styleInterface.getStyleLayerProperty(locationIndicatorLayer.getLayerId(), property).toString());
    }

    public static void appendField(String value, StringBuilder builder, String suffix) {
        builder.append(RecordUtils.fieldToString(value));
        builder.append(suffix);
    }

    public static String statusName(int status) {
        if (status == 1) {
            return "WIP";
        }
        if (status == 2) {
            return "PENDING";
        }
        if (status == 3) {
            return "DONE";
        }
        if (status == 4) {
            return "CANCELLED";
        }
        // Codes outside 1 to 4 return the four-letter text "null", not a null reference, which
        // matches what Task.toString prints.
        return "null";
    }
}

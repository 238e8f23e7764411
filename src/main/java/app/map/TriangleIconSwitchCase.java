/*
 * Builds the arguments of a case expression that maps HOUSE_TYPE to a style image name. Conditions
 * and outputs alternate, and the first condition that holds decides the image.
 */
package app.map;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TriangleIconSwitchCase extends Lambda implements Function1 {
    public static final TriangleIconSwitchCase INSTANCE = new TriangleIconSwitchCase();

    public TriangleIconSwitchCase() {
        super(1);
    }

    @Override
    public final Object invoke(Object expressionBuilder) {
        Expression.ExpressionBuilder expressionBuilder2 = (Expression.ExpressionBuilder) expressionBuilder;
        Intrinsics.checkNotNullParameter(expressionBuilder2, "$this$switchCase");
        // Surveyed houses get green-triangle, not at home yellow-triangle, access denied
        // red-triangle and blocked red-block; these names must match images added to the style.
        expressionBuilder2.eq(SurveyedFilter.INSTANCE);
        expressionBuilder2.literal("green-triangle");
        expressionBuilder2.eq(NotAtHomeFilter.INSTANCE);
        expressionBuilder2.literal("yellow-triangle");
        expressionBuilder2.eq(AccessDeniedFilter.INSTANCE);
        expressionBuilder2.literal("red-triangle");
        expressionBuilder2.eq(BlockedFilter.INSTANCE);
        expressionBuilder2.literal("red-block");
        // Fallback output for any value outside the four states; it has to stay last, after every
        // condition and output pair.
        expressionBuilder2.literal("");
        return Unit.INSTANCE;
    }
}

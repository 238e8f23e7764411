/*
 * Fills a Mapbox switch-case expression that picks a dot image name for a water source: each
 * condition is followed by the image used when it holds, and the conditions are checked in order.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.mapbox.maps.extension.style.expressions.generated.Expression;

public final class StatusDotExpression extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final StatusDotExpression instance = new StatusDotExpression();

    public StatusDotExpression() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Expression.ExpressionBuilder exprBuilder = (Expression.ExpressionBuilder) obj;
        Intrinsics.checkNotNullParameter(exprBuilder, "$this$switchCase");
        exprBuilder.eq(NewSourceTypeMatch.INSTANCE);
        exprBuilder.literal("blue-dot");
        exprBuilder.eq(IssueSourceTypeMatch.INSTANCE);
        exprBuilder.literal("red-dot");
        exprBuilder.eq(SampledSourceTypeMatch.INSTANCE);
        exprBuilder.literal("purple-dot");
        exprBuilder.eq(SprayedSourceTypeMatch.INSTANCE);
        exprBuilder.literal("green-dot");
        exprBuilder.eq(TreatedSourceTypeMatch.INSTANCE);
        exprBuilder.literal("stroked-green-dot");
        // This last literal has no condition before it and is the fallback used when none of the
        // conditions above match.
        exprBuilder.literal("gray-dot");
        return Unit.INSTANCE;
    }
}

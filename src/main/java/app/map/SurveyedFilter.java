/*
 * Supplies the arguments of an eq expression that compares the HOUSE_TYPE feature property with
 * SURVEYED's ordinal; the house icon switch case uses it to pick the green triangle.
 */
package app.map;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SurveyedFilter extends Lambda implements Function1 {
    public static final SurveyedFilter INSTANCE = new SurveyedFilter();

    public SurveyedFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object expressionBuilder) {
        Expression.ExpressionBuilder expressionBuilder2 = (Expression.ExpressionBuilder) expressionBuilder;
        Intrinsics.checkNotNullParameter(expressionBuilder2, "$this$eq");
        expressionBuilder2.get("HOUSE_TYPE");
        // SURVEYED is the first constant, so this compares against 0.
        expressionBuilder2.literal(HouseType.SURVEYED.ordinal());
        return Unit.INSTANCE;
    }
}

/*
 * Fills a get expression with the literal property name FILL_COLOR, so the expression reads that
 * property from each feature. It holds no state, so the shared INSTANCE serves every use;
 * WaterSourceColorMatch uses it as its match input.
 */
package app.map;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FillColorExpression extends Lambda implements Function1 {
    public static final FillColorExpression INSTANCE = new FillColorExpression();

    public FillColorExpression() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Expression.ExpressionBuilder $this$get = (Expression.ExpressionBuilder) obj;
        Intrinsics.checkNotNullParameter($this$get, "$this$get");
        $this$get.literal("FILL_COLOR");
        return Unit.INSTANCE;
    }
}

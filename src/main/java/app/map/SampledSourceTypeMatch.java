/*
 * Supplies the two operands of an eq expression: the feature's WATER_SOURCE_TYPE property and the
 * ordinal of SAMPLED, which is 2. Matching depends on enum order, so reordering WaterSourceType2
 * changes which stored numbers match.
 */
package app.map;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SampledSourceTypeMatch extends Lambda implements Function1 {
    public static final SampledSourceTypeMatch INSTANCE = new SampledSourceTypeMatch();

    public SampledSourceTypeMatch() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Expression.ExpressionBuilder $this$eq = (Expression.ExpressionBuilder) obj;
        Intrinsics.checkNotNullParameter($this$eq, "$this$eq");
        $this$eq.get("WATER_SOURCE_TYPE");
        $this$eq.literal(WaterSourceType2.SAMPLED.ordinal());
        return Unit.INSTANCE;
    }
}

/*
 * Adds one match stop for a fixed colour: the stop's label is the colour modulo 10000 and its
 * output is the colour itself, so 65280 yields label 5280. WaterSourceColorMatch creates one per
 * non-zero colour.
 */
package app.map;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColorStopExpression extends Lambda implements Function1 {
    public final int $color;

    public ColorStopExpression(int i) {
        super(1);
        this.$color = i;
    }

    @Override
    public Object invoke(Object obj) {
        Expression.ExpressionBuilder $this$stop = (Expression.ExpressionBuilder) obj;
        Intrinsics.checkNotNullParameter($this$stop, "$this$stop");
        $this$stop.literal(this.$color % 10000);
        $this$stop.color(this.$color);
        return Unit.INSTANCE;
    }
}

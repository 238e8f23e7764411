/*
 * Builds the arguments of a match expression that colours each feature by its FILL_COLOR property.
 * The input reads that property, each non-zero colour in the captured array adds one
 * ColorStopExpression stop, and colour 0 is the fallback for everything else.
 */
package app.map;

import com.mapbox.maps.extension.style.expressions.generated.Expression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WaterSourceColorMatch extends Lambda implements Function1 {
    public final int[] $colors;

    public WaterSourceColorMatch(int[] iArr) {
        super(1);
        this.$colors = iArr;
    }

    @Override
    public Object invoke(Object obj) {
        Expression.ExpressionBuilder $this$match = (Expression.ExpressionBuilder) obj;
        Intrinsics.checkNotNullParameter($this$match, "$this$match");
        $this$match.get(FillColorExpression.INSTANCE);
        Iterable $this$filterTo$iv$iv = ArraysKt.asIterable(this.$colors);
        Collection destination$iv$iv = new ArrayList();
        for (Object element$iv$iv : $this$filterTo$iv$iv) {
            // Zeros are dropped here, so a 0 in the array never gets a stop of its own and simply
            // falls through to the fallback.
            if (((Number) element$iv$iv).intValue() != 0) {
                destination$iv$iv.add(element$iv$iv);
            }
        }
        Iterable $this$map$iv = (List) destination$iv$iv;
        Collection destination$iv$iv2 = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        for (Object item$iv$iv : $this$map$iv) {
            int color = ((Number) item$iv$iv).intValue();
            $this$match.stop(new ColorStopExpression(color));
            destination$iv$iv2.add(Unit.INSTANCE);
        }
        // For colours {65280, 0, 255} the stops are 5280 to 65280 and 255 to 255, followed by this
        // fallback of ARGB 0, fully transparent.
        $this$match.color(0);
        return Unit.INSTANCE;
    }
}

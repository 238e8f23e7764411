/*
 * Configures a line layer drawn in white at width 4; the one shared instance serves every use.
 */
package app.map;

import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WhiteLineLayerInit extends Lambda implements Function1 {
    public static final WhiteLineLayerInit INSTANCE = new WhiteLineLayerInit();

    public WhiteLineLayerInit() {
        super(1);
    }

    @Override
    public final Object invoke(Object lineLayerDsl) {
        LineLayerDsl lineLayerDsl2 = (LineLayerDsl) lineLayerDsl;
        Intrinsics.checkNotNullParameter(lineLayerDsl2, "$this$lineLayer");
        // -1 as a packed ARGB int has all bits set, which gives opaque white.
        lineLayerDsl2.lineColor(-1);
        lineLayerDsl2.lineWidth(4.0d);
        return Unit.INSTANCE;
    }
}

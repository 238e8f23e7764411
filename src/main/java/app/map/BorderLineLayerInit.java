/*
 * Configures a line layer with the map_grid color resource, resolved through the host's context
 * when the layer is built, and a line width of 2.
 */
package app.map;

import androidx.core.content.ContextCompat;

import com.mapbox.maps.extension.style.layers.generated.LineLayerDsl;
import com.brirador.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BorderLineLayerInit extends Lambda implements Function1 {
    public final ResourceContext host;

    public BorderLineLayerInit(ResourceContext host) {
        super(1);
        this.host = host;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object lineLayerDsl) {
        LineLayerDsl lineLayerDsl2 = (LineLayerDsl) lineLayerDsl;
        Intrinsics.checkNotNullParameter(lineLayerDsl2, "$this$lineLayer");
        // The color is looked up on every invoke and is not cached in the field.
        lineLayerDsl2.lineColor(ContextCompat.getColor(host.context, R.color.map_grid));
        lineLayerDsl2.lineWidth(2.0d);
        return Unit.INSTANCE;
    }
}

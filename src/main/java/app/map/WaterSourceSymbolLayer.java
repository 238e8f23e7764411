/*
 * Configures the water-source symbol layer: it draws only Point geometries, shows every icon
 * regardless of collisions, picks each icon through a switchCase built from
 * StatusDotExpression.instance, and anchors icons by their top edge so they hang below the point.
 */
package app.map;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WaterSourceSymbolLayer extends Lambda implements Function1 {
    public static final WaterSourceSymbolLayer INSTANCE = new WaterSourceSymbolLayer();

    public WaterSourceSymbolLayer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        SymbolLayerDsl $this$symbolLayer = (SymbolLayerDsl) obj;
        Intrinsics.checkNotNullParameter($this$symbolLayer, "$this$symbolLayer");
        Expression.Companion companion = Expression.Companion;
        $this$symbolLayer.filter(companion.eq(companion.geometryType(), companion.literal("Point")));
        // Allowing overlap and ignoring placement together mean icons neither hide nor are hidden
        // by other symbols.
        $this$symbolLayer.iconAllowOverlap(true);
        $this$symbolLayer.iconIgnorePlacement(true);
        $this$symbolLayer.iconImage(companion.switchCase(StatusDotExpression.instance));
        $this$symbolLayer.iconAnchor(IconAnchor.TOP);
        return Unit.INSTANCE;
    }
}

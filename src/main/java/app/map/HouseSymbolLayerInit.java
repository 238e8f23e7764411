/*
 * Sets up the symbol layer that draws one icon per house. TriangleIconSwitchCase picks the image
 * from HOUSE_TYPE, and each icon is anchored by its bottom edge at the house's point.
 */
package app.map;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayerDsl;
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HouseSymbolLayerInit extends Lambda implements Function1 {
    public static final HouseSymbolLayerInit INSTANCE = new HouseSymbolLayerInit();

    public HouseSymbolLayerInit() {
        super(1);
    }

    @Override
    public final Object invoke(Object symbolLayerDsl) {
        SymbolLayerDsl symbolLayerDsl2 = (SymbolLayerDsl) symbolLayerDsl;
        Intrinsics.checkNotNullParameter(symbolLayerDsl2, "$this$symbolLayer");
        // With overlap allowed and placement ignored, house icons that collide are all still drawn
        // and do not hide other symbols.
        symbolLayerDsl2.iconAllowOverlap(true);
        symbolLayerDsl2.iconIgnorePlacement(true);
        symbolLayerDsl2.iconImage(Expression.Companion.switchCase(TriangleIconSwitchCase.INSTANCE));
        symbolLayerDsl2.iconAnchor(IconAnchor.BOTTOM);
        return Unit.INSTANCE;
    }
}

/*
 * Configures the fill layer built on the geo source by enabling antialiasing; FillLayerLoader
 * passes it when its pixel flag is false. Its settings match PixelFillLayerConfig, so the two
 * layers differ only in their source.
 */
package app.map;

import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GeoFillLayerConfig extends Lambda implements Function1 {
    public static final GeoFillLayerConfig INSTANCE = new GeoFillLayerConfig();

    public GeoFillLayerConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        FillLayerDsl $this$fillLayer = (FillLayerDsl) obj;
        Intrinsics.checkNotNullParameter($this$fillLayer, "$this$fillLayer");
        $this$fillLayer.fillAntialias(true);
        return Unit.INSTANCE;
    }
}

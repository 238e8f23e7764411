/*
 * Configures the fill layer built on the pixel source by enabling antialiasing; FillLayerLoader
 * passes it when its pixel flag is true. It holds no state, so the shared INSTANCE is reused.
 */
package app.map;

import com.mapbox.maps.extension.style.layers.generated.FillLayerDsl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PixelFillLayerConfig extends Lambda implements Function1 {
    public static final PixelFillLayerConfig INSTANCE = new PixelFillLayerConfig();

    public PixelFillLayerConfig() {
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

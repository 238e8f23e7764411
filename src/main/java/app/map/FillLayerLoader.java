/*
 * Runs once the style has loaded and adds the fill layer FILL_LAYER_ID below HOUSES_LAYER_ID, so
 * house features draw on top of it. The flag fixed at construction picks the layer's source and
 * configuration.
 */
package app.map;

import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.LayerUtils;
import com.mapbox.maps.extension.style.layers.generated.FillLayerKt;

import kotlin.jvm.internal.Intrinsics;

public final class FillLayerLoader implements Style.OnStyleLoaded {
    public final boolean usePixels;

    public FillLayerLoader(boolean usePixels2) {
        this.usePixels = usePixels2;
    }

    @Override
    public void onStyleLoaded(Style style) {
        boolean usePixels2 = this.usePixels;
        Intrinsics.checkNotNullParameter(style, "style");
        // True selects the pixel source with PixelFillLayerConfig; false selects the geo source
        // with GeoFillLayerConfig.
        LayerUtils.addLayerBelow(style, usePixels2 ? FillLayerKt.fillLayer("FILL_LAYER_ID", "PIXELS_GEO_SOURCE_ID", PixelFillLayerConfig.INSTANCE) : FillLayerKt.fillLayer("FILL_LAYER_ID", "FILL_GEO_SOURCE_ID", GeoFillLayerConfig.INSTANCE), "HOUSES_LAYER_ID");
    }
}

/*
 * Removes the fill layer FILL_LAYER_ID once the style has loaded, checking first so a style
 * without that layer is left unchanged; it is stateless and shared as INSTANCE.
 */
package app.map;

import com.mapbox.maps.Style;

import kotlin.jvm.internal.Intrinsics;

public final class FillLayerRemover implements Style.OnStyleLoaded {
    public static final FillLayerRemover INSTANCE = new FillLayerRemover();

    @Override
    public void onStyleLoaded(Style style) {
        Intrinsics.checkNotNullParameter(style, "style");
        if (style.styleLayerExists("FILL_LAYER_ID")) {
            style.removeStyleLayer("FILL_LAYER_ID");
        }
    }
}

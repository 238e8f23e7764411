/*
 * Runs when a style finishes loading and sets the fill color of the layer with id FILL_LAYER_ID
 * from the color array captured at construction. An empty array gives one transparent color; any
 * other array goes to WaterSourceColorMatch, which builds a match expression from it.
 */
package app.map;

import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.LayerUtils;
import com.mapbox.maps.extension.style.layers.generated.FillLayer;

import kotlin.jvm.internal.Intrinsics;

public final class FillColorStyleListener implements Style.OnStyleLoaded {
    public final int[] colors;

    public FillColorStyleListener(int[] colors) {
        this.colors = colors;
    }

    public final void onStyleLoaded(Style style) {
        int[] colors = this.colors;
        int i = MapFragment.serialVersion;
        Intrinsics.checkNotNullParameter(colors, "$colors");
        Intrinsics.checkNotNullParameter(style, "style");
        Layer layer = LayerUtils.getLayer(style, "FILL_LAYER_ID");
        FillLayer fillLayerOrNull = layer instanceof FillLayer ? (FillLayer) layer : null;
        // Logged both when no layer has this id and when the layer exists but is not a fill layer;
        // in either case the style is left unchanged.
        if (fillLayerOrNull == null) {
            MapboxLogger.logE("Mbgl-LayerUtils", "Given layerId = FILL_LAYER_ID is not requested type in Layer");
        }
        if (fillLayerOrNull != null) {
            Expression expressionData;
            boolean z = false;
            if (colors.length == 0) {
                z = true;
            }
            if (z) {
                // Color int 0 has every channel at zero, so the fill is fully transparent.
                expressionData = Expression.Companion.color(0);
            } else {
                expressionData = Expression.Companion.match(new WaterSourceColorMatch(colors));
            }
            fillLayerOrNull.fillColor(expressionData);
        }
    }
}

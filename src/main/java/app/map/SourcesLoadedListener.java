/*
 * When a style loads, looks up six GeoJSON sources by id and stores each one in a field of the
 * host MapFragment, then clears the filters of the water filter listener and sets isFirstLoad. The
 * lookups run in a fixed order: water sources, houses, fill, pixels, lines, border. Each one must
 * return a GeoJsonSource. If it does not, a warning is logged and the not-null check throws, so
 * the sources stored before the failure stay replaced and the rest keep their old values.
 */
package app.map;

import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.sources.Source;
import com.mapbox.maps.extension.style.sources.SourceUtils;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;

import kotlin.jvm.internal.Intrinsics;

public final class SourcesLoadedListener implements Style.OnStyleLoaded {
    public final MapFragment host;

    public SourcesLoadedListener(MapFragment mapFragment) {
        this.host = mapFragment;
    }

    public final void onStyleLoaded(Style style) {

        final MapFragment mapFragment = this.host;
        int i = MapFragment.serialVersion;

        Intrinsics.checkNotNullParameter(mapFragment, "this$0");
        Intrinsics.checkNotNullParameter(style, "style");

        Source geoJsonSourceOrNull = SourceUtils.getSource(style, "WATER_SOURCES_GEO_SOURCE_ID");
        // This catches both a missing id, since null is not an instance, and a source of another
        // type.
        if (!(geoJsonSourceOrNull instanceof GeoJsonSource)) {
            MapboxLogger.logW("StyleSourcePlugin",
                    "Given sourceId = WATER_SOURCES_GEO_SOURCE_ID is not requested type in getSourceAs.");
            geoJsonSourceOrNull = null;
        }
        // Throws NullPointerException here, so a missing source stops the listener before the
        // later lookups, clearFilters and isFirstLoad are reached.
        Intrinsics.checkNotNull(geoJsonSourceOrNull);
        // Replaces any source the fragment kept from an earlier style.
        mapFragment.waterSourcesGeoJsonSource = (GeoJsonSource) geoJsonSourceOrNull;
        Source geoJsonSourceOrNull2 = SourceUtils.getSource(style, "HOUSES_GEO_SOURCE_ID");
        if (!(geoJsonSourceOrNull2 instanceof GeoJsonSource)) {
            MapboxLogger.logW("StyleSourcePlugin",
                    "Given sourceId = HOUSES_GEO_SOURCE_ID is not requested type in getSourceAs.");
            geoJsonSourceOrNull2 = null;
        }
        Intrinsics.checkNotNull(geoJsonSourceOrNull2);
        mapFragment.housesGeoJsonSource = (GeoJsonSource) geoJsonSourceOrNull2;
        Source geoJsonSourceOrNull3 = SourceUtils.getSource(style, "FILL_GEO_SOURCE_ID");
        if (!(geoJsonSourceOrNull3 instanceof GeoJsonSource)) {
            MapboxLogger.logW("StyleSourcePlugin",
                    "Given sourceId = FILL_GEO_SOURCE_ID is not requested type in getSourceAs.");
            geoJsonSourceOrNull3 = null;
        }
        Intrinsics.checkNotNull(geoJsonSourceOrNull3);
        mapFragment.fillGeoJsonSource = (GeoJsonSource) geoJsonSourceOrNull3;
        Source geoJsonSourceOrNull4 = SourceUtils.getSource(style, "PIXELS_GEO_SOURCE_ID");
        if (!(geoJsonSourceOrNull4 instanceof GeoJsonSource)) {
            MapboxLogger.logW("StyleSourcePlugin",
                    "Given sourceId = PIXELS_GEO_SOURCE_ID is not requested type in getSourceAs.");
            geoJsonSourceOrNull4 = null;
        }
        Intrinsics.checkNotNull(geoJsonSourceOrNull4);
        mapFragment.pixelGeoJsonSource = (GeoJsonSource) geoJsonSourceOrNull4;
        Source geoJsonSourceOrNull5 = SourceUtils.getSource(style, "LINE_GEO_SOURCE_ID");
        if (!(geoJsonSourceOrNull5 instanceof GeoJsonSource)) {
            MapboxLogger.logW("StyleSourcePlugin",
                    "Given sourceId = LINE_GEO_SOURCE_ID is not requested type in getSourceAs.");
            geoJsonSourceOrNull5 = null;
        }
        Intrinsics.checkNotNull(geoJsonSourceOrNull5);
        mapFragment.lineGeoJsonSource = (GeoJsonSource) geoJsonSourceOrNull5;
        Source geoJsonSourceOrNull6 = SourceUtils.getSource(style, "BORDER_GEO_SOURCE_ID");
        if (!(geoJsonSourceOrNull6 instanceof GeoJsonSource)) {
            MapboxLogger.logW("StyleSourcePlugin",
                    "Given sourceId = BORDER_GEO_SOURCE_ID is not requested type in getSourceAs.");
            geoJsonSourceOrNull6 = null;
        }
        Intrinsics.checkNotNull(geoJsonSourceOrNull6);
        mapFragment.borderGeoJsonSource = (GeoJsonSource) geoJsonSourceOrNull6;
        // The listener is optional; when it is null, only the flag below is set.
        final WaterFilterListener mapListener = mapFragment.mapListener;
        if (mapListener != null) {
            mapListener.clearFilters();
        }
        // Reached only after all six lookups have succeeded and been stored.
        mapFragment.isFirstLoad = true;
    }
}

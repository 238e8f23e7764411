/*
 * Holds the fragment and reaches its view binding only when the loaded event fires, so the binding
 * has to be assigned before the map finishes loading.
 */
package app.map;

import com.mapbox.maps.MapView;
import com.mapbox.maps.extension.observable.eventdata.MapLoadedEventData;
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadedListener;

import app.databinding.MapBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Makes the map view visible once the map has finished loading.
 */
public final class MapLoadedListener implements OnMapLoadedListener {
    public final MapFragment host;

    public MapLoadedListener(MapFragment mapFragment) {
        this.host = mapFragment;
    }

    public final void onMapLoaded(MapLoadedEventData mapLoadedEventData) {

        MapFragment mapFragment = this.host;
        int i = MapFragment.serialVersion;

        Intrinsics.checkNotNullParameter(mapFragment, "this$0");
        Intrinsics.checkNotNullParameter(mapLoadedEventData, "it");
        MapBinding binding = mapFragment.binding;
        // An unset binding throws UninitializedPropertyAccessException; the throw on the next line
        // is never reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // 0 is View.VISIBLE.
        binding.mapView.setVisibility(0);
    }
}

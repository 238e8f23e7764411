/*
 * Reports each map loading error by logging its message at error level through Timber; nothing
 * else here reacts to the failure.
 */
package app.map;

import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData;
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class MapLoadErrorListener implements OnMapLoadErrorListener {
    @Override
    public final void onMapLoadError(MapLoadingErrorEventData mapLoadingErrorEventData) {
        Intrinsics.checkNotNullParameter(mapLoadingErrorEventData, "eventData");
        Timber.Forest.e(mapLoadingErrorEventData.getMessage());
    }
}

/*
 * Applied through updateSettings, it switches the location component on or off to match the host
 * fragment's isStyleClickEnabled() and always turns on the pulsing effect.
 */
package app.map;

import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationSettingsUpdater extends Lambda implements Function1 {
    public final MapFragment host;

    public LocationSettingsUpdater(MapFragment mapFragment) {
        super(1);
        this.host = mapFragment;
    }

    @Override
    public final Object invoke(Object locationComponentSettings) {
        LocationComponentSettings locationComponentSettings2 = (LocationComponentSettings) locationComponentSettings;

        Intrinsics.checkNotNullParameter(locationComponentSettings2, "$this$updateSettings");
        // The host's state is read on each invocation, so running the update again picks up the
        // current value.
        locationComponentSettings2.setEnabled(host.isStyleClickEnabled());
        locationComponentSettings2.setPulsingEnabled(true);
        return Unit.INSTANCE;
    }
}

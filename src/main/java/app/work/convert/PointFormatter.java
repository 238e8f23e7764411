/*
 * One-argument Kotlin function rendering a GeoPoint as "latitude,longitude" with no space, e.g.
 * 1.5 and 2.0 give "1.5,2.0"; parseCoordinates reads this form back.
 */
package app.work.convert;

import geo.GeoPoint;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class PointFormatter extends Lambda implements Function1 {
    public static final PointFormatter INSTANCE = new PointFormatter();

    public PointFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        GeoPoint geoPoint = (GeoPoint) obj;
        return geoPoint.latitude + "," + geoPoint.longitude;
    }
}

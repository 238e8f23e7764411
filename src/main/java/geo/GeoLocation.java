/*
 * Immutable coordinate pair whose JSON keys are fixed by SerializedName. Equality, hashing and the
 * string form all use both fields, longitude first.
 */
package geo;

import com.google.gson.annotations.SerializedName;

/**
 * A point as the house API sends and receives it. The constructor takes longitude first.
 */
public final class GeoLocation {
    @SerializedName("longitude")
    private final double longitude;

    @SerializedName("latitude")
    private final double latitude;

    public GeoLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final double getLatitude() {
        return latitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GeoLocation)) {
            return false;
        }
        GeoLocation geoLocation = (GeoLocation) other;
        // Double.compare makes NaN equal to itself and treats 0.0 and -0.0 as different.
        return Double.compare(longitude, geoLocation.longitude) == 0 && Double.compare(latitude, geoLocation.latitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses the same two fields as equals, so equal locations hash alike.
        return Double.hashCode(longitude) * 31 + Double.hashCode(latitude);
    }

    @Override
    public final String toString() {
        return "GeoLocation(longitude=" + longitude + ", latitude=" + latitude + ")";
    }
}

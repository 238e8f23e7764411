package location2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;



/**
 * Serializable, and the serialized JSON keys are fixed by SerializedName, so renaming the fields
 * leaves the keys unchanged.
 */
public final class LatLongLocation implements Serializable {
    @SerializedName("latitude")
    private final double latitude;
    @SerializedName("longitude")
    private final double longitude;

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    public LatLongLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
    
    /**
     * Equal only when both latitude and longitude match.
     */
    @Override
    public final boolean equals(Object o) {
        boolean equal;
        if (this == o) {
            equal = true;
        } else {
            if (!(o instanceof LatLongLocation)) {
                return false;
            }

            LatLongLocation other = (LatLongLocation) o;
            if (Double.compare(this.latitude, other.latitude) != 0) {
                return false;
            }

            if (Double.compare(this.longitude, other.longitude) != 0) {
                return false;
            }

            equal = true;
        }

        return equal;
    }
    
    /**
     * Latitude is hashed first. The result is hash(latitude) * 31 + hash(longitude), so swapping
     * the two coordinates usually gives a different hash.
     */
    @Override
    public final int hashCode() {
        int h = Double.hashCode(this.latitude);
        h = h * 31 + Double.hashCode(this.longitude);
        return h;
    }

    @Override
    public final String toString() {
        double latitude = this.latitude;
        return "LatLongLocation(latitude=" + latitude + ", longitude=" + this.longitude + ")";
    }
}

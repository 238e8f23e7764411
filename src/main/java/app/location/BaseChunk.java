package app.location;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;

import com.mapbox.turf.TurfJoins;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Data class describing a geographic chunk by its four corners.
 *
 * Note: the `contains` logic builds a polygon by pairing:
 *   topLeft → topRight → bottomRight → bottomLeft → topLeft
 * This assumes the four corners define a valid, non-self-intersecting quadrilateral.
 *
 * @param topRightLatitude      Latitude coordinate of the top right corner.
 * @param topRightLongitude     Longitude coordinate of the top right corner.
 * @param topLeftLatitude       Latitude coordinate of the top left corner.
 * @param topLeftLongitude      Longitude coordinate of the top left corner.
 * @param bottomRightLatitude   Latitude coordinate of the bottom right corner.
 * @param bottomRightLongitude  Longitude coordinate of the bottom right corner.
 * @param bottomLeftLatitude    Latitude coordinate of the bottom left corner.
 * @param bottomLeftLongitude   Longitude coordinate of the bottom left corner.
 * @param id                    Optional identifier of the chunk.
 */
public final class BaseChunk {
    /**
     * Corners are stored latitude first, but Point.fromLngLat in contains takes longitude first,
     * so each pair is swapped there.
     */
    public final double topRightLatitude;
    public final double topRightLongitude;

    public final double topLeftLatitude;
    public final double topLeftLongitude;

    public final double bottomRightLatitude;
    public final double bottomRightLongitude;

    public final double bottomLeftLatitude;
    public final double bottomLeftLongitude;

    /**
     * May be null. hashCode then adds 0 for it.
     */
    public final String id;

    public BaseChunk(double topRightLatitude, double topRightLongitude,
                     double topLeftLatitude, double topLeftLongitude,
                     double bottomRightLatitude, double bottomRightLongitude,
                     double bottomLeftLatitude, double bottomLeftLongitude,
                     String id) {
        this.topRightLatitude = topRightLatitude;
        this.topRightLongitude = topRightLongitude;
        this.topLeftLatitude = topLeftLatitude;
        this.topLeftLongitude = topLeftLongitude;
        this.bottomRightLatitude = bottomRightLatitude;
        this.bottomRightLongitude = bottomRightLongitude;
        this.bottomLeftLatitude = bottomLeftLatitude;
        this.bottomLeftLongitude = bottomLeftLongitude;
        this.id = id;
    }

    /**
     * Checks whether the given point lies within the quadrilateral defined by this chunk's corners.
     *
     * @param point A Mapbox Point (longitude, latitude).
     * @return true if the point is inside the polygon formed by the four corners, otherwise false.
     */
    public final boolean contains(Point point) {
        Intrinsics.checkNotNullParameter(point, "point");

        // The ring ends where it starts because GeoJSON polygon rings must be closed, with equal
        // first and last positions. The corners must stay in this walking order, topLeft,
        // topRight, bottomRight, bottomLeft, or the outline crosses itself.
        Polygon polygon = Polygon.fromLngLats(CollectionsKt.listOf(ArraysKt.asList(new Point[]{
                Point.fromLngLat(this.topLeftLongitude, this.topLeftLatitude),
                Point.fromLngLat(this.topRightLongitude, this.topRightLatitude),
                Point.fromLngLat(this.bottomRightLongitude, this.bottomRightLatitude),
                Point.fromLngLat(this.bottomLeftLongitude, this.bottomLeftLatitude),
                Point.fromLngLat(this.topLeftLongitude, this.topLeftLatitude)
        })));

        return TurfJoins.inside(point, polygon);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof BaseChunk)) {
            return false;
        } else {
            BaseChunk other = (BaseChunk) o;
            // Equal only when all eight coordinates and the id match, checked in field order.
            // hashCode must read the same nine fields.
            if (Double.compare(this.topRightLatitude, other.topRightLatitude) != 0) {
                return false;
            } else if (Double.compare(this.topRightLongitude, other.topRightLongitude) != 0) {
                return false;
            } else if (Double.compare(this.topLeftLatitude, other.topLeftLatitude) != 0) {
                return false;
            } else if (Double.compare(this.topLeftLongitude, other.topLeftLongitude) != 0) {
                return false;
            } else if (Double.compare(this.bottomRightLatitude, other.bottomRightLatitude) != 0) {
                return false;
            } else if (Double.compare(this.bottomRightLongitude, other.bottomRightLongitude) != 0) {
                return false;
            } else if (Double.compare(this.bottomLeftLatitude, other.bottomLeftLatitude) != 0) {
                return false;
            } else if (Double.compare(this.bottomLeftLongitude, other.bottomLeftLongitude) != 0) {
                return false;
            } else {
                return Intrinsics.areEqual(this.id, other.id);
            }
        }
    }

    /**
     * Folds the eight coordinates in field order, multiplying by 31 after each one, then adds the
     * id without a final multiply. With every coordinate 0.0 and a null id, each step stays 0, so
     * the hash is 0.
     */
    @Override
    public final int hashCode() {
        int hash = Double.hashCode(this.topRightLatitude) * 31;
        hash = (Double.hashCode(this.topRightLongitude) + hash) * 31;
        hash = (Double.hashCode(this.topLeftLatitude) + hash) * 31;
        hash = (Double.hashCode(this.topLeftLongitude) + hash) * 31;
        hash = (Double.hashCode(this.bottomRightLatitude) + hash) * 31;
        hash = (Double.hashCode(this.bottomRightLongitude) + hash) * 31;
        hash = (Double.hashCode(this.bottomLeftLatitude) + hash) * 31;
        hash = (Double.hashCode(this.bottomLeftLongitude) + hash) * 31;
        // A null id contributes 0, so a chunk with a null id and one whose id hashes to 0 differ
        // only through equals.
        return hash + (this.id == null ? 0 : this.id.hashCode());
    }

    @Override
    public String toString() {
        return "BaseChunk(" +
                "topRightLatitude=" + topRightLatitude +
                ", topRightLongitude=" + topRightLongitude +
                ", topLeftLatitude=" + topLeftLatitude +
                ", topLeftLongitude=" + topLeftLongitude +
                ", bottomRightLatitude=" + bottomRightLatitude +
                ", bottomRightLongitude=" + bottomRightLongitude +
                ", bottomLeftLatitude=" + bottomLeftLatitude +
                ", bottomLeftLongitude=" + bottomLeftLongitude +
                ", id=" + id +
                ")";
    }
}

/*
 * Immutable value for a map tile: an id, four corner points, a colour and an accessibility flag.
 * The sole constructor fixes the colour at 0 and the flag at true, so equality and hashing in
 * practice depend on the id and corners only.
 */
package app.map;

import com.mapbox.geojson.Point;

import kotlin.jvm.internal.Intrinsics;

public final class Tile {
    public final boolean accessible;
    public final Point bottomLeft;
    public final Point bottomRight;
    public final int color;
    public final String id;
    public final Point topLeft;
    public final Point topRight;

    /**
     * Only the id is null-checked; the corner points are stored as given.
     */
    public Tile(String str, Point point, Point point2, Point point3, Point point4) {
        Intrinsics.checkNotNullParameter(str, "id");
        this.id = str;
        this.topLeft = point;
        this.topRight = point2;
        this.bottomLeft = point3;
        this.bottomRight = point4;
        this.color = 0;
        this.accessible = true;
    }

    @Override
    public int hashCode() {
        int result = this.id.hashCode();
        // Each field is folded in with the usual multiply-by-31 step; the corners' hashCode is
        // called directly, so a null corner throws here although equals accepts it.
        int result2 = ((((((((((result * 31) + this.topLeft.hashCode()) * 31) + this.topRight.hashCode()) * 31) + this.bottomLeft.hashCode()) * 31) + this.bottomRight.hashCode()) * 31) + Integer.hashCode(this.color)) * 31;
        // The flag adds 1 when true and 0 when false; because every tile is accessible, each hash
        // ends with that added 1.
        return result2 + (this.accessible ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tile)) {
            return false;
        }
        Tile tile = (Tile) obj;
        if (!Intrinsics.areEqual((Object) this.id, (Object) tile.id)) {
            return false;
        }
        // areEqual is null-safe, treating two null corners as equal.
        if (!Intrinsics.areEqual((Object) this.topLeft, (Object) tile.topLeft)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.topRight, (Object) tile.topRight)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.bottomLeft, (Object) tile.bottomLeft)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.bottomRight, (Object) tile.bottomRight)) {
            return false;
        }
        if (this.color != tile.color) {
            return false;
        }
        return this.accessible == tile.accessible;
    }

    @Override
    public String toString() {
        String str = this.id;
        Point point = this.topLeft;
        Point point2 = this.topRight;
        Point point3 = this.bottomLeft;
        Point point4 = this.bottomRight;
        int i = this.color;
        boolean z = this.accessible;
        return "Tile(id=" + str + ", topLeft=" + point + ", topRight=" + point2 + ", bottomLeft=" + point3 + ", bottomRight=" + point4 + ", color=" + i + ", accessible=" + z + ")";
    }
}

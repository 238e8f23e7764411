/*
 * Immutable value holding a coloured quadrilateral: an id, four corner points and an int colour.
 * Two views are equal only when the id, all four corners and the colour match, and hashCode
 * combines the same six fields in the same order, so equal views share a hash.
 */
package app.map;

import com.mapbox.geojson.Point;

import kotlin.jvm.internal.Intrinsics;

public final class PixelView {
    public final int color;
    public final Point bottomLeft;
    public final Point bottomRight;
    public final String id;
    public final Point topLeft;
    public final Point topRight;

    /**
     * Only the id is checked for null; the corners are stored as given.
     */
    public PixelView(String str, Point point, Point point2, Point point3, Point point4, int color) {
        Intrinsics.checkNotNullParameter(str, "id");
        this.id = str;
        this.topLeft = point;
        this.topRight = point2;
        this.bottomLeft = point3;
        this.bottomRight = point4;
        this.color = color;
    }

    @Override
    public int hashCode() {
        // Each corner's own hashCode is called, so a null corner throws here even though equals
        // tolerates it. Colour is added last without a factor, so two views differing only by
        // colour 5 versus 6 have hashes one apart.
        return (((((((((this.id.hashCode() * 31) + this.topLeft.hashCode()) * 31) + this.topRight.hashCode()) * 31) + this.bottomLeft.hashCode()) * 31) + this.bottomRight.hashCode()) * 31) + Integer.hashCode(this.color);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PixelView)) {
            return false;
        }
        PixelView pixelView = (PixelView) obj;
        if (!Intrinsics.areEqual((Object) this.id, (Object) pixelView.id)) {
            return false;
        }
        // areEqual treats two nulls as equal and a null against a point as unequal.
        if (!Intrinsics.areEqual((Object) this.topLeft, (Object) pixelView.topLeft)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.topRight, (Object) pixelView.topRight)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.bottomLeft, (Object) pixelView.bottomLeft)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.bottomRight, (Object) pixelView.bottomRight)) {
            return false;
        }
        return this.color == pixelView.color;
    }

    @Override
    public String toString() {
        String str = this.id;
        Point point = this.topLeft;
        Point point2 = this.topRight;
        Point point3 = this.bottomLeft;
        Point point4 = this.bottomRight;
        int i = this.color;
        return "PixelView(id=" + str + ", topLeft=" + point + ", topRight=" + point2 + ", bottomLeft=" + point3 + ", bottomRight=" + point4 + ", color=" + i + ")";
    }
}

/*
 * Immutable value describing a village on the map: a numeric id, a name, its boundary polygon, an
 * optional center and a colour resource id. The five-argument constructor decodes a bit mask that
 * can drop the center and choose the colour; equals and hashCode use all five fields, with a null
 * center allowed.
 */
package app.map;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;

import kotlin.jvm.internal.Intrinsics;

public final class VillageItem {
    public final Point center;
    public final int colorRes;
    public final long id;
    public final String name;
    public final Polygon polygon;

    /**
     * The colour resource is left at its default, transparent.
     */
    public VillageItem(long id2, String name2, Polygon polygon2, Point center2) {
        // 16 has only the colour bit set, so the center passed in is kept.
        this(id2, name2, polygon2, center2, 16);
    }

    /**
     * Name and polygon must be non-null; the center may be null.
     */
    public VillageItem(long id2, String name2, Polygon polygon2, Point center2, int defaults) {
        Intrinsics.checkNotNullParameter(name2, "name");
        Intrinsics.checkNotNullParameter(polygon2, "polygon");
        // Bit 8 drops the given center, bit 16 selects a transparent colour resource
        Point point = (defaults & 8) != 0 ? null : center2;
        // Any mask without bit 16 gives colorRes 0. For example defaults 24 sets both bits,
        // storing a null center and the transparent colour, while defaults 0 keeps the center and
        // stores 0.
        int colorRes2 = (defaults & 16) != 0 ? android.R.color.transparent : 0;
        this.id = id2;
        this.name = name2;
        this.polygon = polygon2;
        this.center = point;
        this.colorRes = colorRes2;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this.id);
        // A null center contributes 0 to the hash instead of calling hashCode on it.
        int result2 = ((((((result * 31) + this.name.hashCode()) * 31) + this.polygon.hashCode()) * 31) + (this.center == null ? 0 : this.center.hashCode())) * 31;
        return result2 + Integer.hashCode(this.colorRes);
    }

    @Override
    public String toString() {
        long j = this.id;
        String str = this.name;
        Polygon polygon2 = this.polygon;
        Point point = this.center;
        int i = this.colorRes;
        StringBuilder append = new StringBuilder().append("VillageView(id=").append(j).append(", name=").append(str).append(", polygon=").append(polygon2).append(", center=").append(point).append(", colorRes=").append(i);
        return append + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VillageItem)) {
            return false;
        }
        VillageItem villageItem = (VillageItem) other;
        if (this.id != villageItem.id) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.name, (Object) villageItem.name)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.polygon, (Object) villageItem.polygon)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.center, (Object) villageItem.center)) {
            return false;
        }
        return this.colorRes == villageItem.colorRes;
    }
}

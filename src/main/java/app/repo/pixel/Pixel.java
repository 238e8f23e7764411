/*
 * Immutable record of one grid cell belonging to a chunk and a task. It holds its index, centre
 * and four corners, an optional polygon and village id, an mgrs string, a report time, and scanned
 * and uploaded flags. The constructor rejects null for pixelId, chunkId, reportedOn and mgrs. The
 * corners, centre, polygon and villageId may be null. copyAsScanned is the only way shown to
 * derive a changed pixel: it builds a new instance rather than modifying one. equals and hashCode
 * cover all fifteen fields in the same order.
 */
package app.repo.pixel;

import com.mapbox.geojson.Polygon;
import kotlin.jvm.internal.Intrinsics;
import location2.LatLongLocation;
import org.threeten.bp.LocalDateTime;

public final class Pixel {
    /**
     * Reported under the name "id" by the null check and by toString.
     */
    public final String pixelId;

    public final int index;

    public final String chunkId;

    /**
     * Nullable, as are the four corner fields; none of them are checked by the constructor.
     */
    public final LatLongLocation center;

    public final LatLongLocation topLeft;

    public final LatLongLocation topRight;

    public final LatLongLocation bottomLeft;

    public final LatLongLocation bottomRight;

    /**
     * Flipped to true only through copyAsScanned in this class. Fields are final, so a pixel never
     * changes in place.
     */
    public final boolean isScanned;

    public final LocalDateTime reportedOn;

    public final String mgrs;

    public final Polygon polygon;

    public final long taskId;

    /**
     * Boxed and nullable, while taskId is a required primitive.
     */
    public final Long villageId;

    public final boolean isUploaded;

    public Pixel(
            final String pixelId, final int index, final String chunkId,
            final LatLongLocation center, final LatLongLocation topLeft,
            final LatLongLocation topRight, final LatLongLocation bottomLeft,
            final LatLongLocation bottomRight, final boolean isScanned,
            final LocalDateTime reportedOn, final String mgrs, final Polygon polygon,
            final long taskId, final Long villageId, final boolean isUploaded
    ) {
        // The label passed here is "id", not the parameter name pixelId, so a null pixelId is
        // reported as "id".
        Intrinsics.checkNotNullParameter(pixelId, "id");
        Intrinsics.checkNotNullParameter(chunkId, "chunkId");
        Intrinsics.checkNotNullParameter(reportedOn, "reportedOn");
        Intrinsics.checkNotNullParameter(mgrs, "mgrs");
        this.pixelId = pixelId;
        this.index = index;
        this.chunkId = chunkId;
        this.center = center;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.isScanned = isScanned;
        this.reportedOn = reportedOn;
        this.mgrs = mgrs;
        this.polygon = polygon;
        this.taskId = taskId;
        this.villageId = villageId;
        this.isUploaded = isUploaded;
    }

    /**
     * Returns a new pixel with every field copied and isScanned forced to true. The argument is
     * left unchanged, and a pixel that is already scanned yields an equal copy. The argument must
     * be non-null, because its fields are read directly.
     */
    public static Pixel copyAsScanned(Pixel pixel) {
        return new Pixel(pixel.pixelId, pixel.index, pixel.chunkId, pixel.center, pixel.topLeft,
                pixel.topRight, pixel.bottomLeft, pixel.bottomRight, true, pixel.reportedOn,
                pixel.mgrs, pixel.polygon, pixel.taskId, pixel.villageId, pixel.isUploaded
        );
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pixel)) {
            return false;
        }
        final Pixel other = (Pixel) obj;
        // Because every field takes part, a scanned copy is never equal to its unscanned source.
        if (!Intrinsics.areEqual(this.pixelId, other.pixelId)) {
            return false;
        }
        if (this.index != other.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chunkId, other.chunkId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.center, other.center)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topLeft, other.topLeft)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topRight, other.topRight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bottomLeft, other.bottomLeft)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bottomRight, other.bottomRight)) {
            return false;
        }
        if (this.isScanned != other.isScanned) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reportedOn, other.reportedOn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mgrs, other.mgrs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.polygon, other.polygon)) {
            return false;
        }
        if (this.taskId != other.taskId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.villageId, other.villageId)) {
            return false;
        }
        if (this.isUploaded != other.isUploaded) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Pixel(id=" + this.pixelId + ", index=" + this.index + ", chunkId=" +
                this.chunkId + ", center=" + this.center + ", topLeft=" + this.topLeft +
                ", topRight=" + this.topRight + ", bottomLeft=" + this.bottomLeft +
                ", bottomRight=" + this.bottomRight + ", isScanned=" + this.isScanned +
                ", reportedOn=" + this.reportedOn + ", mgrs=" + this.mgrs + ", polygon=" +
                this.polygon + ", taskId=" + this.taskId + ", villageId=" + this.villageId +
                ", isUploaded=" + this.isUploaded + ')';
    }

    /**
     * Must combine the same fields as equals. villageId, center, the four corners and polygon
     * are treated as nullable here (null adds 0).
     */
    @Override
    public int hashCode() {
        int result = this.pixelId.hashCode();
        result = result * 31 + Integer.hashCode(this.index);
        result = result * 31 + this.chunkId.hashCode();
        result = result * 31 + (this.center == null ? 0 : this.center.hashCode());
        result = result * 31 + (this.topLeft == null ? 0 : this.topLeft.hashCode());
        result = result * 31 + (this.topRight == null ? 0 : this.topRight.hashCode());
        result = result * 31 + (this.bottomLeft == null ? 0 : this.bottomLeft.hashCode());
        result = result * 31 + (this.bottomRight == null ? 0 : this.bottomRight.hashCode());
        // Booleans contribute 1 or 0, so isScanned alone changes the hash between a pixel and its
        // copyAsScanned result.
        result = result * 31 + (this.isScanned ? 1 : 0);
        result = result * 31 + this.reportedOn.hashCode();
        result = result * 31 + this.mgrs.hashCode();
        result = result * 31 + (this.polygon == null ? 0 : this.polygon.hashCode());
        result = result * 31 + Long.hashCode(this.taskId);
        result = result * 31 + (this.villageId == null ? 0 : this.villageId.hashCode());
        result = result * 31 + (this.isUploaded ? 1 : 0);
        return result;
    }
}

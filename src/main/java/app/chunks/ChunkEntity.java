/*
 * Immutable record of one map chunk: an id, the owning village id, a last-update time, a core
 * flag, the latitude and longitude of each of its four corners, and an approval status. The
 * constructor rejects a null id, time or status, so equals, hashCode and toString can read those
 * fields without null checks. Equality and hashing cover all thirteen fields, so two chunks match
 * only when every value agrees, which lets instances work as map keys or set members.
 */
package app.chunks;

import kotlin.jvm.internal.Intrinsics;


import org.threeten.bp.LocalDateTime;

public final class ChunkEntity {
    public final String id;
    public final long villageId;
    public final LocalDateTime lastUpdated;
    public final boolean isCore;
    /**
     * Each corner is stored as its own longitude and latitude pair, and the constructor takes them
     * in this same interleaved order; all eight are plain doubles, so a swapped argument still
     * compiles and goes unnoticed.
     */
    public final double bottomRightLongitude;
    public final double topRightLongitude;
    public final double bottomRightLatitude;
    public final double topRightLatitude;
    public final double bottomLeftLongitude;
    public final double topLeftLongitude;
    public final double bottomLeftLatitude;
    public final double topLeftLatitude;
    public final ApprovalStatus status;

    public ChunkEntity(String id, long villageId, LocalDateTime lastUpdated, boolean isCore,
                       double bottomRightLongitude, double topRightLongitude, double bottomRightLatitude, double topRightLatitude,
                       double bottomLeftLongitude, double topLeftLongitude, double bottomLeftLatitude, double topLeftLatitude,
                       ApprovalStatus status) {
        // The Kotlin null checks fail at construction with the parameter name, so a null never
        // reaches the other methods; villageId, isCore and the doubles are primitives and need no
        // check.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(lastUpdated, "lastUpdated");
        Intrinsics.checkNotNullParameter(status, "status");
        this.id = id;
        this.villageId = villageId;
        this.lastUpdated = lastUpdated;
        this.isCore = isCore;
        this.bottomRightLongitude = bottomRightLongitude;
        this.topRightLongitude = topRightLongitude;
        this.bottomRightLatitude = bottomRightLatitude;
        this.topRightLatitude = topRightLatitude;
        this.bottomLeftLongitude = bottomLeftLongitude;
        this.topLeftLongitude = topLeftLongitude;
        this.bottomLeftLatitude = bottomLeftLatitude;
        this.topLeftLatitude = topLeftLatitude;
        this.status = status;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order as h = (field + h) * 31, so status is added last
        // and is the only field not multiplied; isCore adds 1 when true and 0 when false before
        // its multiply.
        int h = this.id.hashCode() * 31;
        int h1 = (Long.hashCode(villageId) + h) * 31;
        int h2 = (lastUpdated.hashCode() + h1) * 31;
        int h3 = isCore ? 1 : 0;
        h2 = (h2 + h3) * 31;
        // Double.hashCode works on the bit pattern, as the Double.compare test in equals does, so
        // 0.0 and -0.0 hash apart, NaN hashes the same as NaN, and hashing stays consistent with
        // equality.
        h2 = (Double.hashCode(bottomRightLongitude) + h2) * 31;
        h2 = (Double.hashCode(topRightLongitude) + h2) * 31;
        h2 = (Double.hashCode(bottomRightLatitude) + h2) * 31;
        h2 = (Double.hashCode(topRightLatitude) + h2) * 31;
        h2 = (Double.hashCode(bottomLeftLongitude) + h2) * 31;
        h2 = (Double.hashCode(topLeftLongitude) + h2) * 31;
        h2 = (Double.hashCode(bottomLeftLatitude) + h2) * 31;
        h2 = (Double.hashCode(topLeftLatitude) + h2) * 31;
        h2 = h2 + this.status.hashCode();
        return h2;
    }
    
    @Override
    public final boolean equals(Object o) {
        boolean equal;
        // A same-reference check returns at once; otherwise fields are compared in declaration
        // order and the first mismatch returns false.
        if (this == o) {
            equal = true;
        } else {
            if (!(o instanceof ChunkEntity)) {
                return false;
            }

            ChunkEntity other = (ChunkEntity) o;
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            }

            if (this.villageId != other.villageId) {
                return false;
            }

            if (!Intrinsics.areEqual(this.lastUpdated, other.lastUpdated)) {
                return false;
            }

            if (this.isCore != other.isCore) {
                return false;
            }

            // Double.compare rather than == makes NaN equal to itself and treats 0.0 and -0.0 as
            // different.
            if (Double.compare(this.bottomRightLongitude, other.bottomRightLongitude) != 0) {
                return false;
            }

            if (Double.compare(this.topRightLongitude, other.topRightLongitude) != 0) {
                return false;
            }

            if (Double.compare(this.bottomRightLatitude, other.bottomRightLatitude) != 0) {
                return false;
            }

            if (Double.compare(this.topRightLatitude, other.topRightLatitude) != 0) {
                return false;
            }

            if (Double.compare(this.bottomLeftLongitude, other.bottomLeftLongitude) != 0) {
                return false;
            }

            if (Double.compare(this.topLeftLongitude, other.topLeftLongitude) != 0) {
                return false;
            }

            if (Double.compare(this.bottomLeftLatitude, other.bottomLeftLatitude) != 0) {
                return false;
            }

            if (Double.compare(this.topLeftLatitude, other.topLeftLatitude) != 0) {
                return false;
            }

            // Reference comparison is enough because each enum constant exists once.
            if (this.status != other.status) {
                return false;
            }

            equal = true;
        }

        return equal;
    }

    @Override
    public final String toString() {
        String id = this.id;
        long villageId = this.villageId;
        LocalDateTime lastUpdated = this.lastUpdated;
        boolean isCore = this.isCore;
        double bottomRightLongitude = this.bottomRightLongitude;
        double topRightLongitude = this.topRightLongitude;
        double bottomRightLatitude = this.bottomRightLatitude;
        double topRightLatitude = this.topRightLatitude;
        double bottomLeftLongitude = this.bottomLeftLongitude;
        double topLeftLongitude = this.topLeftLongitude;
        double bottomLeftLatitude = this.bottomLeftLatitude;
        double topLeftLatitude = this.topLeftLatitude;
        ApprovalStatus status = this.status;
        // Lists every field in declaration order; status prints its enum constant name, not the
        // lowercase string from getValue.
        return "ChunkEntity(id=" + id + ", villageId=" + villageId + ", lastUpdated=" + lastUpdated + ", isCore=" + isCore + ", bottomRightLongitude=" + bottomRightLongitude + ", topRightLongitude=" + topRightLongitude + ", bottomRightLatitude=" + bottomRightLatitude + ", topRightLatitude=" + topRightLatitude + ", bottomLeftLongitude=" + bottomLeftLongitude + ", topLeftLongitude=" + topLeftLongitude + ", bottomLeftLatitude=" + bottomLeftLatitude + ", topLeftLatitude=" + topLeftLatitude + ", status=" + status + ")";
    }
}

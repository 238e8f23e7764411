/*
 * Holds one immutable pixel record: its id, owning task and chunk, position index, a center point
 * and four corner points, report time, MGRS text and upload flag. equals and hashCode both walk
 * all twelve fields in the same order, so entities with equal fields behave as the same key in
 * maps and sets. toString prints every field for logs.
 */
package app.pixel;


import org.threeten.bp.LocalDateTime;

import geo.GeoPoint;

import kotlin.jvm.internal.Intrinsics;

public final class PixelEntity {
    public final String id;
    public final long taskId;
    public final String chunkId;
    public final int index;
    public final GeoPoint coordinate;
    public final GeoPoint topLeft;
    public final GeoPoint topRight;
    public final GeoPoint bottomRight;
    public final GeoPoint bottomLeft;
    public final LocalDateTime reportedOn;
    public final String mgrs;
    /**
     * toString prints this field as isUploaded.
     */
    public final boolean uploaded;

    public PixelEntity(String id,
                       long taskId,
                       String chunkId,
                       int index,
                       GeoPoint coordinate,
                       GeoPoint topLeft,
                       GeoPoint topRight,
                       GeoPoint bottomRight,
                       GeoPoint bottomLeft,
                       LocalDateTime reportedOn,
                       String mgrs,
                       boolean uploaded) {
        // Only these four are checked. The five GeoPoints are not checked, and hashCode
        // treats a null point as zero.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(chunkId, "chunkId");
        Intrinsics.checkNotNullParameter(reportedOn, "reportedOn");
        Intrinsics.checkNotNullParameter(mgrs, "mgrs");

        this.id = id;
        this.taskId = taskId;
        this.chunkId = chunkId;
        this.index = index;
        this.coordinate = coordinate;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        this.reportedOn = reportedOn;
        this.mgrs = mgrs;
        this.uploaded = uploaded;
    }

    @Override
    public int hashCode() {
        // Each step adds a field's hash to the running value and multiplies by 31, letting int
        // overflow wrap. Example: an id hash of 2 gives 62; taskId 5 (Long.hashCode folds the high
        // and low 32 bits, here giving 5) then makes (5 + 62) * 31 = 2077.
        int result = id.hashCode() * 31;
        result = (Long.hashCode((long) taskId) + result) * 31;
        result = (chunkId.hashCode() + result) * 31;
        result = (Integer.hashCode(index) + result) * 31;
        result = (result + (coordinate == null ? 0 : coordinate.hashCode())) * 31;
        result = (result + (topLeft == null ? 0 : topLeft.hashCode())) * 31;
        result = (result + (topRight == null ? 0 : topRight.hashCode())) * 31;
        result = (result + (bottomRight == null ? 0 : bottomRight.hashCode())) * 31;
        result = (result + (bottomLeft == null ? 0 : bottomLeft.hashCode())) * 31;
        result = (result + reportedOn.hashCode()) * 31;
        result = (mgrs.hashCode() + result) * 31;
        // The flag is added last with no further multiply, so an uploaded and a not-uploaded copy
        // of the same pixel differ by exactly 1.
        result = result + (uploaded ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The class is final, so instanceof accepts only PixelEntity instances here.
        if (!(other instanceof PixelEntity)) return false;
        PixelEntity entity = (PixelEntity) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, which lets the
        // unchecked corner points be null on both sides.
        if (!Intrinsics.areEqual(id, entity.id)) return false;
        // Primitive fields compare with != directly; the order of checks only decides how soon a
        // mismatch returns, not the outcome.
        if (taskId != entity.taskId) return false;
        if (!Intrinsics.areEqual(chunkId, entity.chunkId)) return false;
        if (index != entity.index) return false;
        if (!Intrinsics.areEqual(coordinate, entity.coordinate)) return false;
        if (!Intrinsics.areEqual(topLeft, entity.topLeft)) return false;
        if (!Intrinsics.areEqual(topRight, entity.topRight)) return false;
        if (!Intrinsics.areEqual(bottomRight, entity.bottomRight)) return false;
        if (!Intrinsics.areEqual(bottomLeft, entity.bottomLeft)) return false;
        if (!Intrinsics.areEqual(reportedOn, entity.reportedOn)) return false;
        if (!Intrinsics.areEqual(mgrs, entity.mgrs)) return false;
        if (uploaded != entity.uploaded) return false;
        return true;
    }

    @Override
    public String toString() {

        // Fields are copied into locals and joined into the form PixelEntity(id=..., taskId=...,
        // ..., isUploaded=true), with null points printed as null.
        String localId = id;
        long localTaskId = taskId;
        String localChunkId = chunkId;
        int localIndex = index;
        GeoPoint localCoordinate = coordinate;
        GeoPoint localTopLeft = topLeft;
        GeoPoint localTopRight = topRight;
        GeoPoint localBottomRight = bottomRight;
        GeoPoint localBottomLeft = bottomLeft;
        LocalDateTime localReportedOn = reportedOn;
        String localMgrs = mgrs;
        boolean localUploaded = uploaded;

        return "PixelEntity(id=" + localId +
                ", taskId=" + localTaskId +
                ", chunkId=" + localChunkId +
                ", index=" + localIndex +
                ", coordinate=" + localCoordinate +
                ", topLeft=" + localTopLeft +
                ", topRight=" + localTopRight +
                ", bottomRight=" + localBottomRight +
                ", bottomLeft=" + localBottomLeft +
                ", reportedOn=" + localReportedOn +
                ", mgrs=" + localMgrs +
                ", isUploaded=" + localUploaded +
                ")";
    }
}

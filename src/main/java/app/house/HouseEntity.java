/*
 * Immutable record of a house as stored locally: its village, an optional location, a status with
 * report and modification times, an upload flag, and optional server and task ids. The constructor
 * rejects null for id, status, reportedOn and modifiedOn. location, serverId and taskId may be
 * null. equals and hashCode walk the same nine fields in the same order, so equal instances always
 * hash alike.
 */
package app.house;

import geo.GeoPoint;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

public final class HouseEntity {
    public final String entityId;

    public final Long serverId;

    public final Long taskId;

    /**
     * Primitive, so it is always present, unlike the nullable taskId and serverId.
     */
    public final long villageId;

    /**
     * Nullable and not checked by the constructor. In hashCode, null adds 0, and in equals it
     * compares through areEqual.
     */
    public final GeoPoint location;

    public final boolean isUploaded;

    public final HouseStatus status;

    public final LocalDateTime reportedOn;

    public final LocalDateTime modifiedOn;

    public HouseEntity(final String id, final Long serverId, final Long taskId,
                       final long villageId, final GeoPoint location, final boolean isUploaded,
                       final HouseStatus status, final LocalDateTime reportedOn,
                       final LocalDateTime modifiedOn) {
        // Only these four references are checked; location, serverId and taskId pass through even
        // when null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(reportedOn, "reportedOn");
        Intrinsics.checkNotNullParameter(modifiedOn, "modifiedOn");
        this.entityId = id;
        this.serverId = serverId;
        this.taskId = taskId;
        this.villageId = villageId;
        this.location = location;
        this.isUploaded = isUploaded;
        this.status = status;
        this.reportedOn = reportedOn;
        this.modifiedOn = modifiedOn;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier fold as the action entity. Each nullable field adds 0 when
        // null, and isUploaded adds 1 or 0.
        int result = this.entityId.hashCode();
        result = result * 31 + (this.serverId == null ? 0 : this.serverId.hashCode());
        result = result * 31 + (this.taskId == null ? 0 : this.taskId.hashCode());
        result = result * 31 +
                Long.hashCode(this.villageId);
        result = result * 31 + (this.location == null ? 0 : this.location.hashCode());
        result = result * 31 +
                (this.isUploaded ? 1 : 0);
        result = result * 31 + this.status.hashCode();
        result = result * 31 + this.reportedOn.hashCode();
        result = result * 31 + this.modifiedOn.hashCode();
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HouseEntity)) {
            return false;
        }
        final HouseEntity other = (HouseEntity) obj;
        if (!Intrinsics.areEqual(this.entityId, other.entityId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverId, other.serverId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taskId, other.taskId)) {
            return false;
        }
        if (this.villageId != other.villageId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, other.location)) {
            return false;
        }
        if (this.isUploaded != other.isUploaded) {
            return false;
        }
        // status is an enum, so reference comparison suffices.
        if (this.status != other.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reportedOn, other.reportedOn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modifiedOn, other.modifiedOn)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "HouseEntity(id=" + this.entityId + ", serverId=" + this.serverId +
                ", taskId=" + this.taskId + ", villageId=" + this.villageId + ", location=" +
                this.location + ", isUploaded=" + this.isUploaded + ", status=" + this.status +
                ", reportedOn=" + this.reportedOn + ", modifiedOn=" + this.modifiedOn + ')';
    }
}

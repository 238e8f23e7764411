/*
 * Immutable record of one action taken on a house: the house it belongs to, the status reported,
 * who reported it and when, whether it has been uploaded, and an optional server id and task id.
 * The full constructor rejects null for id, houseId, status, createdByName and reportedOn. The
 * short constructor fills in a fresh random id, no server id, not uploaded and the current time.
 * equals, hashCode and toString all cover the same nine fields, so two instances match in sets and
 * maps only when every field matches.
 */
package app.house;

import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

import java.util.UUID;

public final class HouseActionEntity {
    /**
     * Local identifier. The short constructor sets it to a random UUID string, so two actions
     * built that way never compare equal.
     */
    public final String actionId;

    /**
     * Nullable. The short constructor always passes null, and a null value adds 0 to hashCode.
     */
    public final Long serverId;

    public final Long taskId;

    public final String houseId;

    public final HouseStatus status;

    public final long createdById;

    public final String createdByName;

    public final boolean isUploaded;

    public final LocalDateTime reportedOn;

    public HouseActionEntity(final String id, final Long serverId, final Long taskId,
                             final String houseId, final HouseStatus status, final long createdById,
                             final String createdByName, final boolean isUploaded,
                             final LocalDateTime reportedOn) {
        // Nulls are rejected before any field is assigned. serverId and taskId are not checked
        // because they are allowed to be null.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(houseId, "houseId");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(createdByName, "createdByName");
        Intrinsics.checkNotNullParameter(reportedOn, "reportedOn");
        this.actionId = id;
        this.serverId = serverId;
        this.taskId = taskId;
        this.houseId = houseId;
        this.status = status;
        this.createdById = createdById;
        this.createdByName = createdByName;
        this.isUploaded = isUploaded;
        this.reportedOn = reportedOn;
    }

    public HouseActionEntity(final Long taskId, final String houseId, final HouseStatus status,
                             final long createdById, final String createdByName) {
        // Defaults are a new random id, serverId null, isUploaded false and reportedOn from
        // LocalDateTime.now(). Two calls made a moment apart therefore differ in both id and
        // timestamp.
        this(newActionId(), null, taskId, houseId, status, createdById, createdByName, false,
                LocalDateTime.now()
        );
    }

    private static String newActionId() {
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "randomUUID().toString()");
        return id;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HouseActionEntity)) {
            return false;
        }
        final HouseActionEntity other = (HouseActionEntity) obj;
        if (!Intrinsics.areEqual(this.actionId, other.actionId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serverId, other.serverId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.taskId, other.taskId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.houseId, other.houseId)) {
            return false;
        }
        // Enum constants are singletons, so comparing status by identity is enough.
        if (this.status != other.status) {
            return false;
        }
        if (this.createdById != other.createdById) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createdByName, other.createdByName)) {
            return false;
        }
        if (this.isUploaded != other.isUploaded) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reportedOn, other.reportedOn)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "HouseActionEntity(id=" + this.actionId + ", serverId=" + this.serverId +
                ", taskId=" + this.taskId + ", houseId=" + this.houseId + ", status=" +
                this.status + ", createdById=" + this.createdById + ", createdByName=" +
                this.createdByName + ", isUploaded=" + this.isUploaded + ", reportedOn=" +
                this.reportedOn + ')';
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order as equals. Nullable serverId and
        // taskId contribute 0, and isUploaded contributes 1 or 0.
        int result = this.actionId.hashCode();
        result = result * 31 + (this.serverId == null ? 0 : this.serverId.hashCode());
        result = result * 31 + (this.taskId == null ? 0 : this.taskId.hashCode());
        result = result * 31 + this.houseId.hashCode();
        result = result * 31 + this.status.hashCode();
        result = result * 31 + Long.hashCode(this.createdById);
        result = result * 31 + this.createdByName.hashCode();
        result = result * 31 + (this.isUploaded ? 1 : 0);
        result = result * 31 + this.reportedOn.hashCode();
        return result;
    }
}

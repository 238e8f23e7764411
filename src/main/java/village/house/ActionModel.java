/*
 * Holds one status report on a house, filled through the Gson serialized names: its ids, status,
 * reporting user, report time and an optional assignment. There are getters but no setters. equals
 * compares all six fields and hashCode folds the same six in the same order with factor 31.
 */
package village.house;

import app.campaign.ReportFormatter;
import app.pixel.MapLayerHelper;
import app.tasks.ui.TaskFormatter;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * A status reported on a house.
 */
public final class ActionModel {
    @SerializedName("id")
    private long id;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("status")
    private int status;

    @SerializedName("createdByUser")
    private UserModel createdByUser;

    @SerializedName("reportedOn")
    private long reportedOn;

    /**
     * Boxed so it can be null; null adds 0 to the hash, and equals treats two nulls as equal.
     */
    @SerializedName("assignmentId")
    private Long assignmentId;

    @Override
    public final int hashCode() {
        // Each later step takes the running result and 31, and the fields follow the order equals
        // compares them.
        int result = Long.hashCode(this.id) * 31;
        result = MapLayerHelper.combineHash(this.deviceId, result, 31);
        result = com.mapbox.maps.a_2.a(this.status, result, 31);
        // createdByUser is dereferenced here, so hashing requires it to be non-null. equals
        // accepts null through Intrinsics.areEqual.
        result = (this.createdByUser.hashCode() + result) * 31;
        result = TaskFormatter.hashCombine(this.reportedOn, result, 31);
        return result + (this.assignmentId == null ? 0 : this.assignmentId.hashCode());
    }

    @Override
    public final String toString() {
        // Lists all six fields in declaration order.
        return ReportFormatter.newLabelBuilder("ActionModel(id=", this.id, ", deviceId=", this.deviceId).append(", status=")
                .append(this.status).append(", createdByUser=").append(this.createdByUser).append(", reportedOn=")
                .append(this.reportedOn).append(", assignmentId=").append(this.assignmentId).append(")").toString();
    }

    public final Long getAssignmentId() {
        return this.assignmentId;
    }

    public final UserModel getCreatedByUser() {
        return this.createdByUser;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final long getId() {
        return this.id;
    }

    public final long getReportedOn() {
        return this.reportedOn;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActionModel)) {
            return false;
        }
        ActionModel actionModel = (ActionModel) other;
        return this.id == actionModel.id
                && Intrinsics.areEqual(this.deviceId, actionModel.deviceId)
                && this.status == actionModel.status
                && Intrinsics.areEqual(this.createdByUser, actionModel.createdByUser)
                && this.reportedOn == actionModel.reportedOn
                && Intrinsics.areEqual(this.assignmentId, actionModel.assignmentId);
    }

    /**
     * A raw int; nothing here limits its range.
     */
    public final int getStatus() {
        return this.status;
    }
}

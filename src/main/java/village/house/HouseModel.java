/*
 * Describes a house through Gson names: its ids, village, status, location, the list of actions
 * reported on it, report and modification times and an optional assignment. equals compares all
 * nine fields, history included, and hashCode folds the same nine in the same order with factor
 * 31. Because history is compared as a List, two houses are equal only when their action lists
 * match element by element under ActionModel.equals.
 */
package village.house;

import app.campaign.ReportFormatter;
import app.pixel.MapLayerHelper;
import app.tasks.ui.TaskFormatter;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import geo.GeoLocation;

import java.util.List;

public final class HouseModel {
    @SerializedName("id")
    private long id;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("villageId")
    private long villageId;

    @SerializedName("status")
    private int status;

    @SerializedName("location")
    private GeoLocation location;

    /**
     * Entries are ActionModel objects, so their equals rules decide whether two histories match.
     */
    @SerializedName("history")
    private List<ActionModel> history;

    @SerializedName("reportedOn")
    private long reportedOn;

    /**
     * Plain longs like reportedOn; nothing here checks their order or unit.
     */
    @SerializedName("modifiedOn")
    private long modifiedOn;

    /**
     * Boxed so it can be null; null adds 0 to the hash.
     */
    @SerializedName("assignmentId")
    private Long assignmentId;

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.id) * 31;
        result = MapLayerHelper.combineHash(this.deviceId, result, 31);
        result = TaskFormatter.hashCombine(this.villageId, result, 31);
        result = com.mapbox.maps.a_2.a(this.status, result, 31);
        // location is dereferenced, so hashing requires a non-null location, while equals accepts
        // null through Intrinsics.areEqual.
        result = (this.location.hashCode() + result) * 31;
        result = ReportFormatter.hashStep(this.history, result, 31);
        result = TaskFormatter.hashCombine(this.reportedOn, result, 31);
        result = TaskFormatter.hashCombine(this.modifiedOn, result, 31);
        return result + (this.assignmentId == null ? 0 : this.assignmentId.hashCode());
    }

    @Override
    public final String toString() {
        // Lists all nine fields in declaration order.
        return ReportFormatter.newLabelBuilder("HouseModel(id=", this.id, ", deviceId=", this.deviceId).append(", villageId=")
                .append(this.villageId).append(", status=").append(this.status).append(", location=")
                .append(this.location).append(", history=").append(this.history).append(", reportedOn=")
                .append(this.reportedOn).append(", modifiedOn=").append(this.modifiedOn).append(", assignmentId=")
                .append(this.assignmentId).append(")").toString();
    }

    public final Long getAssignmentId() {
        return this.assignmentId;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this house's
     * equality and hash.
     */
    public final List<ActionModel> getHistory() {
        return this.history;
    }

    public final long getId() {
        return this.id;
    }

    public final GeoLocation getLocation() {
        return this.location;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HouseModel)) {
            return false;
        }
        HouseModel houseModel = (HouseModel) other;
        return this.id == houseModel.id
                && Intrinsics.areEqual(this.deviceId, houseModel.deviceId)
                && this.villageId == houseModel.villageId
                && this.status == houseModel.status
                && Intrinsics.areEqual(this.location, houseModel.location)
                && Intrinsics.areEqual(this.history, houseModel.history)
                && this.reportedOn == houseModel.reportedOn
                && this.modifiedOn == houseModel.modifiedOn
                && Intrinsics.areEqual(this.assignmentId, houseModel.assignmentId);
    }

    public final long getModifiedOn() {
        return this.modifiedOn;
    }

    public final long getReportedOn() {
        return this.reportedOn;
    }

    public final int getStatus() {
        return this.status;
    }

    public final long getVillageId() {
        return this.villageId;
    }
}

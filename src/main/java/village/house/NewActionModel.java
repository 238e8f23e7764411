/*
 * Holds a status to be reported on a house: a string id, the house id, status, report time and an
 * optional assignment, each with a Gson name. All fields are final and set once in the
 * constructor, which rejects a null id. equals checks the fields one by one and returns false at
 * the first mismatch, in the same order hashCode folds them with factor 31.
 */
package village.house;

import app.tasks.ui.TaskFormatter;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NewActionModel {
    @SerializedName("id")
    private final String id;

    @SerializedName("houseId")
    private final long houseId;

    @SerializedName("status")
    private final int status;

    @SerializedName("reportedOn")
    private final long reportedOn;

    /**
     * Null is allowed; hashCode adds 0 for it and equals treats two nulls as equal.
     */
    @SerializedName("assignmentId")
    private final Long assignmentId;

    public NewActionModel(String id, long houseId, int status, long reportedOn, Long assignmentId) {
        // id goes through Intrinsics.checkNotNullParameter because hashCode and equals both rely on it.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.houseId = houseId;
        this.status = status;
        this.reportedOn = reportedOn;
        this.assignmentId = assignmentId;
    }

    @Override
    public final int hashCode() {
        // Starts from the id's hash, which the constructor keeps non-null; for example id "a"
        // gives 97 * 31 = 3007 before houseId is folded in.
        int result = this.id.hashCode() * 31;
        result = TaskFormatter.hashCombine(this.houseId, result, 31);
        result = com.mapbox.maps.a_2.a(this.status, result, 31);
        result = TaskFormatter.hashCombine(this.reportedOn, result, 31);
        return result + (this.assignmentId == null ? 0 : this.assignmentId.hashCode());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewActionModel)) {
            return false;
        }
        NewActionModel newActionModel = (NewActionModel) other;
        if (!Intrinsics.areEqual(this.id, newActionModel.id)) {
            return false;
        }
        if (this.houseId != newActionModel.houseId) {
            return false;
        }
        if (this.status != newActionModel.status) {
            return false;
        }
        if (this.reportedOn != newActionModel.reportedOn) {
            return false;
        }
        // Reached only when id, houseId, status and reportedOn all match, so this last field
        // decides the result.
        return Intrinsics.areEqual(this.assignmentId, newActionModel.assignmentId);
    }

    @Override
    public final String toString() {
        return "NewActionModel(id=" + this.id + ", houseId=" + this.houseId + ", status=" + this.status
                + ", reportedOn=" + this.reportedOn + ", assignmentId=" + this.assignmentId + ")";
    }
}

/*
 * Holds a house to be created: a string id, village id, location, report time and optional
 * assignment, each with a Gson name. Fields are final and set once; the constructor rejects only a
 * null id. equals compares all five fields and hashCode folds the same five in the same order with
 * factor 31.
 */
package village.house;

import app.tasks.ui.TaskFormatter;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import geo.GeoLocation;

public final class NewHouseModel {
    @SerializedName("id")
    private final String id;

    @SerializedName("villageId")
    private final long villageId;

    @SerializedName("location")
    private final GeoLocation location;

    @SerializedName("reportedOn")
    private final long reportedOn;

    @SerializedName("assignmentId")
    private final Long assignmentId;

    @Override
    public final int hashCode() {
        // For example id "a" contributes 97 * 31 = 3007 before villageId is folded in.
        int result = this.id.hashCode() * 31;
        result = TaskFormatter.hashCombine(this.villageId, result, 31);
        // location is dereferenced here but not checked in the constructor, so hashing needs a
        // non-null location, while equals accepts null through Intrinsics.areEqual.
        result = (this.location.hashCode() + result) * 31;
        result = TaskFormatter.hashCombine(this.reportedOn, result, 31);
        // A null assignmentId adds 0, the same as an assignmentId of 0L, so those two hash alike
        // while equals still tells them apart.
        return result + (this.assignmentId == null ? 0 : this.assignmentId.hashCode());
    }

    public NewHouseModel(String id, long villageId, GeoLocation location, long reportedOn, Long assignmentId) {
        // id goes through Intrinsics.checkNotNullParameter because hashCode dereferences it.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.villageId = villageId;
        this.location = location;
        this.reportedOn = reportedOn;
        this.assignmentId = assignmentId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewHouseModel)) {
            return false;
        }
        NewHouseModel newHouseModel = (NewHouseModel) other;
        return Intrinsics.areEqual(this.id, newHouseModel.id)
                && this.villageId == newHouseModel.villageId
                && Intrinsics.areEqual(this.location, newHouseModel.location)
                && this.reportedOn == newHouseModel.reportedOn
                && Intrinsics.areEqual(this.assignmentId, newHouseModel.assignmentId);
    }

    @Override
    public final String toString() {
        return "NewHouseModel(id=" + this.id + ", villageId=" + this.villageId + ", location=" + this.location
                + ", reportedOn=" + this.reportedOn + ", assignmentId=" + this.assignmentId + ")";
    }
}

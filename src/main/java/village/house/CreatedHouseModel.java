/*
 * Pairs a numeric id with a device id string, both read through Gson names, with value equality,
 * hashing and a text form over both fields.
 */
package village.house;

import app.campaign.ReportFormatter;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CreatedHouseModel {
    @SerializedName("id")
    private long id;

    @SerializedName("deviceId")
    private String deviceId;

    @Override
    public final String toString() {
        return ReportFormatter.newLabelBuilder("CreatedHouseModel(id=", this.id, ", deviceId=", this.deviceId).append(")")
                .toString();
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final long getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreatedHouseModel)) {
            return false;
        }
        CreatedHouseModel createdHouseModel = (CreatedHouseModel) other;
        // Both fields must match; for example id 3 with deviceId "b" equals any other model with
        // those values, and both hash to 3 * 31 + 98 = 191.
        return this.id == createdHouseModel.id
                && Intrinsics.areEqual(this.deviceId, createdHouseModel.deviceId);
    }

    @Override
    public final int hashCode() {
        // Hashing requires deviceId to be non-null. equals tolerates null through Intrinsics.areEqual.
        return (Long.hashCode(this.id) * 31) + this.deviceId.hashCode();
    }
}

/*
 * Pairs an id string with the numeric server id read under "serverId", with value equality and
 * hashing over both fields.
 */
package village.house;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CreatedActionModel {
    @SerializedName("id")
    private String id;

    @SerializedName("serverId")
    private long serverId;

    public final String getId() {
        return this.id;
    }

    public final long getServerId() {
        return this.serverId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CreatedActionModel)) {
            return false;
        }
        CreatedActionModel createdActionModel = (CreatedActionModel) other;
        return Intrinsics.areEqual(this.id, createdActionModel.id) && this.serverId == createdActionModel.serverId;
    }

    @Override
    public final int hashCode() {
        // Dereferences id, so hashing needs a non-null id, though equals accepts null through
        // Intrinsics.areEqual; for example id "a" and serverId 2 give 97 * 31 + 2 = 3009.
        return (this.id.hashCode() * 31) + Long.hashCode(this.serverId);
    }

    @Override
    public final String toString() {
        return "CreatedActionModel(id=" + this.id + ", serverId=" + this.serverId + ")";
    }
}

/*
 * Holds a user's numeric id and name, read through Gson names, with value equality, hashing and a
 * text form over both fields.
 */
package village.house;

import app.campaign.ReportFormatter;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * The user which does an action
 */
public final class UserModel {
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @Override
    public final String toString() {
        return ReportFormatter.newLabelBuilder("UserModel(id=", this.id, ", name=", this.name).append(")").toString();
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UserModel)) {
            return false;
        }
        UserModel userModel = (UserModel) other;
        // Both id and name must match; equals accepts a null name through Intrinsics.areEqual.
        return this.id == userModel.id && Intrinsics.areEqual(this.name, userModel.name);
    }

    @Override
    public final int hashCode() {
        // Dereferences name, so hashing requires a non-null name; for example id 1 with name "x"
        // gives 1 * 31 + 120 = 151.
        return (Long.hashCode(this.id) * 31) + this.name.hashCode();
    }
}

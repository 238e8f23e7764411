/*
 * Immutable record of an assignment update carrying id, startedOn and an optional completedOn,
 * mapped to the JSON keys in SerializedName. It compares and hashes by all three values, and its
 * toString is assembled with FillLayerErrorLogger.buildLogMessage.
 */
package task.assignment;

import com.google.gson.annotations.SerializedName;

import app.tasks.ui.TaskFormatter;

import map.style.util.FillLayerErrorLogger;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateAssignment {
    @SerializedName(value = "id")
    private final long id;
    @SerializedName(value = "startedOn")
    private final long startedOn;
    /**
     * Boxed so it can be null. hashCode then adds 0, and toString prints "null".
     */
    @SerializedName(value = "completedOn")
    private final Long completedOn;

    public UpdateAssignment(long id, long startedOn, Long completedOn) {
        this.id = id;
        this.startedOn = startedOn;
        this.completedOn = completedOn;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.id) * 31;
        result = TaskFormatter.hashCombine(startedOn, result, 31);
        return result + (completedOn == null ? 0 : completedOn.hashCode());
    }

    @Override
    public final String toString() {
        long id = this.id;
        // For id 5, startedOn 100 and no completedOn this yields "UpdateAssignment(id=5,
        // startedOn=100, completedOn=null)".
        return FillLayerErrorLogger.buildLogMessage("UpdateAssignment(id=", id, ", startedOn=").append(this.startedOn).append(", completedOn=").append(this.completedOn).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateAssignment)) {
            return false;
        }
        UpdateAssignment other = (UpdateAssignment) o;
        if (id != other.id) {
            return false;
        }
        if (startedOn != other.startedOn) {
            return false;
        }
        // areEqual uses Long.equals, so equal values match even when they are separate boxed
        // objects, and two nulls are equal.
        if (!Intrinsics.areEqual(completedOn, other.completedOn)) {
            return false;
        }
        return true;
    }
}

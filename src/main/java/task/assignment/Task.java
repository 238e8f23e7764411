/*
 * Holds one task record whose fields map to the JSON keys named in SerializedName. It offers only
 * getters. equals and hashCode compare all twelve fields, so two tasks with identical data are
 * interchangeable in sets and map keys. toString prints every field under its JSON key name.
 */
package task.assignment;

import com.google.gson.annotations.SerializedName;

import app.tasks.ui.TaskFormatter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Task {
    @SerializedName(value = "id")
    private long id;
    @SerializedName(value = "workType")
    private int workType;
    @SerializedName(value = "villageId")
    private long villageId;
    @SerializedName(value = "status")
    private int status;
    @SerializedName(value = "startOn")
    private long startOn;
    @SerializedName(value = "dueOn")
    private long dueOn;
    /**
     * The JSON key is "isExpiry" while the field is expiry; isExpiry() reads it.
     */
    @SerializedName(value = "isExpiry")
    private boolean expiry;
    @SerializedName(value = "order")
    private int order;
    @SerializedName(value = "startedOn")
    private long startedOn;
    @SerializedName(value = "completedOn")
    private long completedOn;
    @SerializedName(value = "modifiedOn")
    private long modifiedOn;
    /**
     * May be null; equals and hashCode both accept a null list.
     */
    @SerializedName(value = "chunks")
    private List<String> chunks;

    @Override
    public final int hashCode() {
        // Starts from id's hash times 31, then folds in each field in the order equals compares
        // them. A field added to equals must be added here too, or equal tasks could hash
        // differently.
        int result = Long.hashCode(this.id) * 31;
        result = com.mapbox.maps.a_2.a(workType, result, 31);
        result = TaskFormatter.hashCombine(villageId, result, 31);
        result = com.mapbox.maps.a_2.a(status, result, 31);
        result = TaskFormatter.hashCombine(startOn, result, 31);
        result = TaskFormatter.hashCombine(dueOn, result, 31);
        int expiryHash = this.expiry ? 1 : 0;
        // The boolean counts as 1 or 0. With result 10 and expiry true this gives (10 + 1) * 31 =
        // 341.
        result = (result + expiryHash) * 31;
        result = com.mapbox.maps.a_2.a(order, result, 31);
        result = TaskFormatter.hashCombine(startedOn, result, 31);
        result = TaskFormatter.hashCombine(completedOn, result, 31);
        result = TaskFormatter.hashCombine(modifiedOn, result, 31);
        // The list hash is added last without a further multiply, and a null list adds 0.
        return result + (chunks == null ? 0 : chunks.hashCode());
    }

    public final List<String> getChunks() {
        return chunks;
    }

    public final long getCompletedOn() {
        return completedOn;
    }

    public final long getDueOn() {
        return dueOn;
    }

    public final long getId() {
        return id;
    }

    public final long getModifiedOn() {
        return modifiedOn;
    }

    @Override
    public final boolean equals(Object o) {
        // Same-instance check first, then any non-Task, including null, is unequal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof Task)) {
            return false;
        }
        Task other = (Task) o;
        if (id != other.id) {
            return false;
        }
        if (workType != other.workType) {
            return false;
        }
        if (villageId != other.villageId) {
            return false;
        }
        if (status != other.status) {
            return false;
        }
        if (startOn != other.startOn) {
            return false;
        }
        if (dueOn != other.dueOn) {
            return false;
        }
        if (expiry != other.expiry) {
            return false;
        }
        if (order != other.order) {
            return false;
        }
        if (startedOn != other.startedOn) {
            return false;
        }
        if (completedOn != other.completedOn) {
            return false;
        }
        if (modifiedOn != other.modifiedOn) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses List.equals, which
        // compares elements in order.
        if (!Intrinsics.areEqual(chunks, other.chunks)) {
            return false;
        }
        return true;
    }

    public final int getOrder() {
        return order;
    }

    public final long getStartOn() {
        return startOn;
    }

    public final long getStartedOn() {
        return startedOn;
    }

    public final int getStatus() {
        return status;
    }

    public final long getVillageId() {
        return villageId;
    }

    public final int getWorkType() {
        return workType;
    }

    public final boolean isExpiry() {
        return expiry;
    }

    @Override
    public final String toString() {
        // Labels expiry as isExpiry, matching its JSON key.
        return "Task(id=" + id + ", workType=" + workType + ", villageId=" + villageId + ", status=" + status
                + ", startOn=" + startOn + ", dueOn=" + dueOn + ", isExpiry=" + expiry + ", order=" + order
                + ", startedOn=" + startedOn + ", completedOn=" + completedOn + ", modifiedOn=" + modifiedOn
                + ", chunks=" + chunks + ")";
    }
}

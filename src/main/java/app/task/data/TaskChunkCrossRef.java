/*
 * Pairs a task id with a chunk id as an immutable value, with equality, hashing and a readable
 * label over both fields. TaskEntity carries a list of these, and TaskDao inserts them in arrays.
 */
package app.task.data;

import app.campaign.ReportFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class TaskChunkCrossRef {

    public final long taskId;
    public final String chunkId;

    public TaskChunkCrossRef(long taskId, String chunkId) {
        // chunkId must not be null; taskId is a primitive and needs no check.
        Intrinsics.checkNotNullParameter(chunkId, "chunkId");
        this.taskId = taskId;
        this.chunkId = chunkId;
    }

    public String toString() {
        // The builder returned by ReportFormatter.newLabelBuilder is closed with a parenthesis
        // here.
        StringBuilder newLabelBuilder = ReportFormatter.newLabelBuilder("TaskChunkCrossRef(taskId=", taskId, ", chunkId=", chunkId);
        newLabelBuilder.append(")");
        return newLabelBuilder.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskChunkCrossRef)) {
            return false;
        }
        TaskChunkCrossRef taskChunkCrossRef = (TaskChunkCrossRef) obj;
        if (this.taskId != taskChunkCrossRef.taskId) {
            return false;
        }
        return Intrinsics.areEqual(this.chunkId, taskChunkCrossRef.chunkId);
    }

    public int hashCode() {
        // Uses the same fields as equals: for taskId 1, Long.hashCode gives 1, so the result is 31
        // plus the chunk id's hash.
        return this.chunkId.hashCode() + (Long.hashCode(this.taskId) * 31);
    }
}

/*
 * Bundles one TaskEntity with a list of ChunkEntity as a value, with equality, hashing and a label
 * over both. TaskDao uses it as the key of the maps it returns and streams, each key mapped to a
 * BasicVillageEntity.
 */
package app.task.data;

import app.chunks.ChunkEntity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TaskWithChunks {
    public final List<ChunkEntity> chunks;
    public final TaskEntity task;

    public TaskWithChunks(TaskEntity taskEntity, List<ChunkEntity> list) {
        this.task = taskEntity;
        this.chunks = list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskWithChunks)) {
            return false;
        }
        TaskWithChunks taskWithChunks = (TaskWithChunks) obj;
        if (!Intrinsics.areEqual(this.task, taskWithChunks.task)) {
            return false;
        }
        return Intrinsics.areEqual(this.chunks, taskWithChunks.chunks);
    }

    /**
     * Mirrors equals: the task's hash times 31 plus the list's hash, so instances holding equal
     * tasks and equal lists hash alike.
     */
    public int hashCode() {
        return this.chunks.hashCode() + (this.task.hashCode() * 31);
    }

    public String toString() {
        TaskEntity taskEntity = this.task;
        List<ChunkEntity> list = this.chunks;
        StringBuilder sb = new StringBuilder("TaskWithChunks(task=");
        sb.append(taskEntity);
        sb.append(", chunks=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }
}

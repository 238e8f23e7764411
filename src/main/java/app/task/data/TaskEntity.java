/*
 * Holds one task as an immutable value: its village, kind of work, status, planned start and due
 * dates, actual start and finish times, ordering, last change time, upload flag and chunk links.
 * Value semantics come from equals and hashCode over all thirteen fields. Changes are made by
 * building a new instance through copy, which takes each field either from an existing task or
 * from a fallback, as a bit mask directs.
 */
package app.task.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;


import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;


import work.WorkKind;

public final class TaskEntity {
    public final LocalDateTime completedOn;

    public final LocalDateTime modifiedOn;

    public final LocalDate dueOn;

    public final boolean isExpiry;

    public final WorkKind workType;

    public final boolean isUploaded;

    public final int order;

    /**
     * The constructor does not check this for null, though copy does.
     */
    public final TaskStatus status;

    public final long id;
    /**
     * Like completedOn, this may be null: no constructor checks it, and equals and hashCode both
     * accept a null.
     */
    public final LocalDateTime startedOn;

    public final long villageId;

    public final LocalDate startOn;

    /**
     * Null when built with the twelve-argument constructor; hashCode then counts it as 0, and
     * equals matches it only against another null.
     */
    public final List<TaskChunkCrossRef> chunks;

    /**
     * Rejects null for workType, startOn, dueOn and modifiedOn; every other reference field is
     * stored as given.
     */
    public TaskEntity(long id, long villageId, WorkKind workKind, TaskStatus taskStatus, LocalDate startOn, LocalDate dueOn, LocalDateTime startedOn, LocalDateTime completedOn, boolean isExpiry, int order, LocalDateTime modifiedOn, boolean isUploaded, List<TaskChunkCrossRef> list) {

        Intrinsics.checkNotNullParameter(workKind, "workType");
        Intrinsics.checkNotNullParameter(startOn, "startOn");
        Intrinsics.checkNotNullParameter(dueOn, "dueOn");
        Intrinsics.checkNotNullParameter(modifiedOn, "modifiedOn");
        this.id = id;
        this.villageId = villageId;
        this.workType = workKind;
        this.status = taskStatus;
        this.startOn = startOn;
        this.dueOn = dueOn;
        this.startedOn = startedOn;
        this.completedOn = completedOn;
        this.isExpiry = isExpiry;
        this.order = order;
        this.modifiedOn = modifiedOn;
        this.isUploaded = isUploaded;

        this.chunks = list;
    }

    /**
     * Same as the full constructor with chunks left null, for callers that have no chunk links.
     */
    public TaskEntity(long id, long villageId, WorkKind workKind, TaskStatus taskStatus, LocalDate startOn, LocalDate dueOn, LocalDateTime startedOn, LocalDateTime completedOn, boolean isExpiry, int order, LocalDateTime modifiedOn, boolean isUploaded) {
        this(id, villageId, workKind, taskStatus, startOn, dueOn, startedOn, completedOn, isExpiry, order, modifiedOn, isUploaded, null);
        Intrinsics.checkNotNullParameter(workKind, "workType");
        Intrinsics.checkNotNullParameter(startOn, "startOn");
        Intrinsics.checkNotNullParameter(dueOn, "dueOn");
        Intrinsics.checkNotNullParameter(modifiedOn, "modifiedOn");
    }

    /**
     * Each of the thirteen fields comes from task when its bit in mask is set. Otherwise status,
     * startedOn, completedOn and isUploaded come from the arguments, and the rest fall back to 0,
     * false or null. Example: mask 0x1737 sets every bit from 0x1 to 0x1000 except 0x8, 0x40, 0x80
     * and 0x800, so all fields are kept but those four.
     */
    public static TaskEntity copy(TaskEntity task, TaskStatus status, LocalDateTime startedOn, LocalDateTime completedOn, boolean isUploaded, int mask) {
        // A set bit in mask takes the matching field from task
        long id = (mask & 1) != 0 ? task.id : 0L;
        long villageId = (mask & 2) != 0 ? task.villageId : 0L;
        WorkKind workKind = (mask & 4) != 0 ? task.workType : null;
        TaskStatus taskStatus = (mask & 8) != 0 ? task.status : status;
        LocalDate startOn = (mask & 0x10) != 0 ? task.startOn : null;
        LocalDate dueOn = (mask & 0x20) != 0 ? task.dueOn : null;
        LocalDateTime started = (mask & 0x40) != 0 ? task.startedOn : startedOn;
        LocalDateTime completed = (mask & 0x80) != 0 ? task.completedOn : completedOn;
        boolean isExpiry = (mask & 0x100) != 0 ? task.isExpiry : false;
        int order = (mask & 0x200) != 0 ? task.order : 0;
        LocalDateTime modifiedOn = (mask & 0x400) != 0 ? task.modifiedOn : null;
        boolean uploaded = (mask & 0x800) != 0 ? task.isUploaded : isUploaded;
        List<TaskChunkCrossRef> list = (mask & 0x1000) != 0 ? task.chunks : null;

        // A mask that clears 0x4, 0x10, 0x20 or 0x400 leaves that field null and fails here; so
        // does a cleared 0x8 with a null status argument.
        Intrinsics.checkNotNullParameter(workKind, "workType");
        Intrinsics.checkNotNullParameter(taskStatus, "status");
        Intrinsics.checkNotNullParameter(startOn, "startOn");
        Intrinsics.checkNotNullParameter(dueOn, "dueOn");
        Intrinsics.checkNotNullParameter(modifiedOn, "modifiedOn");
        return new TaskEntity(id, villageId, workKind, taskStatus, startOn, dueOn, started, completed, isExpiry, order, modifiedOn, uploaded, list);
    }

    /**
     * Folds the same fields as equals with a multiply-by-31 chain; nullable times and chunks add 0
     * when null, and booleans add 1 or 0, so equal tasks hash alike.
     */
    public int hashCode() {
        int combine = (Long.hashCode(this.villageId) + Long.hashCode(this.id) * 31) * 31;
        int hashCode = (this.workType.hashCode() + combine) * 31;
        int hashCode2 = (this.status.hashCode() + hashCode) * 31;
        int hashCode3 = (this.startOn.hashCode() + hashCode2) * 31;
        int hashCode4 = (this.dueOn.hashCode() + hashCode3) * 31;
        LocalDateTime started = this.startedOn;
        int hashCode5 = (hashCode4 + (started == null ? 0 : started.hashCode())) * 31;
        LocalDateTime completed = this.completedOn;
        int hashCode6 = (hashCode5 + (completed == null ? 0 : completed.hashCode())) * 31;
        int hashCode7 = (hashCode6 + (this.isExpiry ? 1 : 0)) * 31;
        int hashCode8 = (Integer.hashCode(this.order) + hashCode7) * 31;
        int hashCode9 = (this.modifiedOn.hashCode() + hashCode8) * 31;
        int hashCode10 = (hashCode9 + (this.isUploaded ? 1 : 0)) * 31;
        List<TaskChunkCrossRef> list = this.chunks;
        return hashCode10 + (list != null ? list.hashCode() : 0);
    }

    /**
     * Lists every field as name=value in constructor order, printing chunks even when it is null.
     */
    public String toString() {
        long id = this.id;
        long villageId = this.villageId;
        WorkKind workKind = this.workType;
        TaskStatus taskStatus = this.status;
        LocalDate startOn = this.startOn;
        LocalDate dueOn = this.dueOn;
        LocalDateTime startedOn = this.startedOn;
        LocalDateTime completedOn = this.completedOn;
        boolean isExpiry = this.isExpiry;
        int order = this.order;
        LocalDateTime modifiedOn = this.modifiedOn;
        boolean isUploaded = this.isUploaded;
        List<TaskChunkCrossRef> list = this.chunks;
        StringBuilder sb = new StringBuilder("TaskEntity(id=").append(id).append(", villageId=");
        sb.append(villageId);
        sb.append(", workType=");
        sb.append(workKind);
        sb.append(", status=");
        sb.append(taskStatus);
        sb.append(", startOn=");
        sb.append(startOn);
        sb.append(", dueOn=");
        sb.append(dueOn);
        sb.append(", startedOn=");
        sb.append(startedOn);
        sb.append(", completedOn=");
        sb.append(completedOn);
        sb.append(", isExpiry=");
        sb.append(isExpiry);
        sb.append(", order=");
        sb.append(order);
        sb.append(", modifiedOn=");
        sb.append(modifiedOn);
        sb.append(", isUploaded=");
        sb.append(isUploaded);
        sb.append(", chunks=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Compares all thirteen fields. workType and status are compared with !=, while dates, times
     * and chunks go through Intrinsics.areEqual, which accepts nulls on either side.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TaskEntity)) {
            return false;
        }
        TaskEntity taskEntity = (TaskEntity) obj;
        if (this.id != taskEntity.id) {
            return false;
        }
        if (this.villageId != taskEntity.villageId) {
            return false;
        }
        if (this.workType != taskEntity.workType) {
            return false;
        }
        if (this.status != taskEntity.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startOn, taskEntity.startOn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dueOn, taskEntity.dueOn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startedOn, taskEntity.startedOn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.completedOn, taskEntity.completedOn)) {
            return false;
        }
        if (this.isExpiry != taskEntity.isExpiry) {
            return false;
        }
        if (this.order != taskEntity.order) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modifiedOn, taskEntity.modifiedOn)) {
            return false;
        }
        if (this.isUploaded != taskEntity.isUploaded) {
            return false;
        }
        return Intrinsics.areEqual(this.chunks, taskEntity.chunks);
    }
}

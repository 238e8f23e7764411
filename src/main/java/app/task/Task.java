/*
 * Holds one immutable work task for a village: ids, name and border polygon, work type, an int
 * status code, planned and actual dates, an optional water-source count, an upload flag and a list
 * of water-source chunks. The shorter constructor delegates to the full one with no water-source
 * count. equals and hashCode cover all fifteen fields, and toString prints the status code as its
 * name.
 */
package app.task;


import com.mapbox.geojson.Polygon;


import app.dispatch.IntUtils;


import app.repo.chunk.WaterSourceArea;

import org.threeten.bp.LocalDate;

import org.threeten.bp.LocalDateTime;

import kotlin.jvm.internal.Intrinsics;

import location2.VisitType;


import java.util.List;

public final class Task {
    public final long id;
    public final long villageId;
    public final String villageName;
    public final Polygon villageBorder;
    public final VisitType workType;
    /**
     * Status codes are 1 WIP, 2 PENDING, 3 DONE and 4 CANCELLED, as toString renders them; the
     * constructor refuses 0.
     */
    public final int status;
    public final LocalDate startOn;
    public final LocalDate dueOn;
    public final boolean isExpiry;
    public final LocalDateTime startedOn;
    public final LocalDateTime completedOn;
    public final LocalDateTime modifiedOn;
    /**
     * Nullable: null when the task is built through the shorter constructor, and hashCode counts a
     * null as 0.
     */
    public final Integer waterSourceCount;
    public final boolean uploaded;
    public final List<WaterSourceArea> chunks;

    public Task(long id, long villageId, String villageName, Polygon villageBorder, VisitType workType, int status, LocalDate startOn, LocalDate dueOn, boolean isExpiry, LocalDateTime startedOn, LocalDateTime completedOn, LocalDateTime modifiedOn, Integer waterSourceCount, boolean uploaded, List chunks) {
        Intrinsics.checkNotNullParameter(villageName, "villageName");
        Intrinsics.checkNotNullParameter(workType, "workType");
        // A status of 0 is handled like a missing argument and throws NullPointerException named
        // status, in line with the null checks around it.
        if (status == 0) throw new NullPointerException("status");
        Intrinsics.checkNotNullParameter(startOn, "startOn");
        Intrinsics.checkNotNullParameter(dueOn, "dueOn");
        Intrinsics.checkNotNullParameter(modifiedOn, "modifiedOn");

        this.id = id;
        this.villageId = villageId;
        this.villageName = villageName;
        this.villageBorder = villageBorder;
        this.workType = workType;
        this.status = status;
        this.startOn = startOn;
        this.dueOn = dueOn;
        this.isExpiry = isExpiry;
        this.startedOn = startedOn;
        this.completedOn = completedOn;
        this.modifiedOn = modifiedOn;
        this.waterSourceCount = waterSourceCount;
        this.uploaded = uploaded;
        this.chunks = chunks;
    }

    public Task(long id, long villageId, String villageName, Polygon villageBorder, VisitType workType, int status, LocalDate startOn, LocalDate dueOn, boolean isExpiry, LocalDateTime startedOn, LocalDateTime completedOn, LocalDateTime modifiedOn,
                boolean uploaded, List chunks) {
        // Passes null for waterSourceCount, so both constructors otherwise build identical tasks.
        this(id, villageId, villageName, villageBorder, workType, status, startOn, dueOn, isExpiry, startedOn, completedOn, modifiedOn,null, uploaded, chunks);
    }
    @Override
    public int hashCode() {
        // Each field's hash is added to the running value, which is then multiplied by 31, with
        // int overflow wrapping. Example: id 3 gives 93, then villageId 4 gives (4 + 93) * 31 =
        // 3007.
        int result = Long.hashCode(id) * 31;
        result = (Long.hashCode((long) villageId) + result) * 31;
        result = (villageName.hashCode() + result) * 31;
        result = (result + villageBorder.hashCode()) * 31;
        result = (result + workType.hashCode()) * 31;
        // The status code enters the hash through IntUtils.decrement rather than directly.
        result = (result + IntUtils.decrement(status)) * 31;
        result = (result + startOn.hashCode()) * 31;
        result = (result + dueOn.hashCode()) * 31;
        result = (result + (isExpiry ? 1 : 0)) * 31;
        // The optional start and completion times add 0 when null.
        result = (result + (startedOn == null ? 0 : startedOn.hashCode())) * 31;
        result = (result + (completedOn == null ? 0 : completedOn.hashCode())) * 31;
        result = (result + modifiedOn.hashCode()) * 31;
        result = (result + (waterSourceCount == null ? 0 : waterSourceCount.hashCode())) * 31;
        result = (result + (uploaded ? 1 : 0)) * 31;
        // chunks is added last, with no further multiply.
        result = result + chunks.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Task)) return false;
        Task otherTask = (Task) other;
        // Checking the primitive ids first lets most mismatches return before any object
        // comparison.
        if (this.id != otherTask.id) return false;
        if (this.villageId != otherTask.villageId) return false;
        if (!Intrinsics.areEqual(this.villageName, otherTask.villageName)) return false;
        if (!Intrinsics.areEqual(this.villageBorder, otherTask.villageBorder)) return false;
        // workType is compared by reference and status as a plain int.
        if (this.workType != otherTask.workType) return false;
        if (this.status != otherTask.status) return false;
        if (!Intrinsics.areEqual(this.startOn, otherTask.startOn)) return false;
        if (!Intrinsics.areEqual(this.dueOn, otherTask.dueOn)) return false;
        if (this.isExpiry != otherTask.isExpiry) return false;
        if (!Intrinsics.areEqual(this.startedOn, otherTask.startedOn)) return false;
        if (!Intrinsics.areEqual(this.completedOn, otherTask.completedOn)) return false;
        if (!Intrinsics.areEqual(this.modifiedOn, otherTask.modifiedOn)) return false;
        if (!Intrinsics.areEqual(this.waterSourceCount, otherTask.waterSourceCount)) return false;
        if (this.uploaded != otherTask.uploaded) return false;
        // List equality compares chunks element by element in order, so the same chunks in a
        // different order make two tasks unequal.
        if (!Intrinsics.areEqual(this.chunks, otherTask.chunks)) return false;
        return true;
    }

    @Override
    public String toString() {
        long localId = id;
        long localVillageId = villageId;
        String localVillageName = villageName;
        Polygon localVillageBorder = villageBorder;
        VisitType localWorkType = workType;
        int localStatus = status;
        LocalDate localStartOn = startOn;
        LocalDate localDueOn = dueOn;
        boolean localIsExpiry = isExpiry;
        LocalDateTime localStartedOn = startedOn;
        LocalDateTime localCompletedOn = completedOn;
        LocalDateTime localModifiedOn = modifiedOn;
        Integer localWaterSourceCount = waterSourceCount;
        boolean localUploaded = uploaded;
        List<WaterSourceArea> localChunks = chunks;


        // Fields are appended in declaration order, with uploaded labelled isUploaded.
        StringBuilder builder = new StringBuilder("Task(id=").append(localId).append(", villageId=");
        builder.append(localVillageId);
        builder.append(", villageName=");
        builder.append(localVillageName);
        builder.append(", villageBorder=");
        builder.append(localVillageBorder);
        builder.append(", workType=");
        builder.append(localWorkType);
        builder.append(", status=");
        // Codes 1 to 4 map to their names; any other code yields a null String, which
        // StringBuilder appends as the text null.
        builder.append(localStatus == 1 ? "WIP" : localStatus == 2 ? "PENDING" : localStatus == 3 ? "DONE" : localStatus == 4 ? "CANCELLED" : null);
        builder.append(", startOn=");
        builder.append(localStartOn);
        builder.append(", dueOn=");
        builder.append(localDueOn);
        builder.append(", isExpiry=");
        builder.append(localIsExpiry);
        builder.append(", startedOn=");
        builder.append(localStartedOn);
        builder.append(", completedOn=");
        builder.append(localCompletedOn);
        builder.append(", modifiedOn=");
        builder.append(localModifiedOn);
        builder.append(", waterSourceCount=");
        builder.append(localWaterSourceCount);
        builder.append(", isUploaded=");
        builder.append(localUploaded);
        builder.append(", chunks=");
        builder.append(localChunks);
        builder.append(")");

        return builder.toString();
    }
}

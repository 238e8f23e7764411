/*
 * Immutable summary of one work task: village, work type, six counters for water sources and
 * houses, and start, duration and surveyed text. It behaves as a plain value. equals and hashCode
 * draw on the same eleven fields, so two summaries with identical numbers and text are equal and
 * hash alike.
 */
package app.work;

import app.navigation.HashCombiner;

import kotlin.jvm.internal.Intrinsics;

public final class TaskInfo {
    public final String villageName;
    public final String workType;
    /**
     * Counters are plain ints with no range check, so zero or negative values are stored exactly
     * as passed.
     */
    public final int newWaterSourceCount;
    public final int sprayedWaterSourceCount;
    public final int sampledWaterSourceCount;
    public final int issuedWaterSourceCount;
    public final int newHouseCount;
    public final int visitedHouseCount;
    public final String startedOn;
    public final String duration;
    public final String surveyed;

    public TaskInfo(String villageName, String workType, int newWaterSourceCount,
                    int sprayedWaterSourceCount, int sampledWaterSourceCount,
                    int issuedWaterSourceCount, int newHouseCount, int visitedHouseCount,
                    String startedOn, String duration, String surveyed) {
        // Only villageName, startedOn and duration are required here. workType and surveyed may be
        // null; hashCode maps null to 0 and equals accepts it through areEqual.
        Intrinsics.checkNotNullParameter(villageName, "villageName");
        Intrinsics.checkNotNullParameter(startedOn, "startedOn");
        Intrinsics.checkNotNullParameter(duration, "duration");
        this.villageName = villageName;
        this.workType = workType;
        this.newWaterSourceCount = newWaterSourceCount;
        this.sprayedWaterSourceCount = sprayedWaterSourceCount;
        this.sampledWaterSourceCount = sampledWaterSourceCount;
        this.issuedWaterSourceCount = issuedWaterSourceCount;
        this.newHouseCount = newHouseCount;
        this.visitedHouseCount = visitedHouseCount;
        this.startedOn = startedOn;
        this.duration = duration;
        this.surveyed = surveyed;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order, starting from villageName times 31. Reordering
        // these steps changes every hash value, while equality stays unaffected.
        int hash = villageName.hashCode() * 31;
        hash = (hash + (workType == null ? 0 : workType.hashCode())) * 31;
        // Each counter is combined through the com.mapbox.maps combiner, which receives the
        // counter, the running hash and 31.
        hash = com.mapbox.maps.HashCombiner.combine(newWaterSourceCount, hash, 31);
        hash = com.mapbox.maps.HashCombiner.combine(sprayedWaterSourceCount, hash, 31);
        hash = com.mapbox.maps.HashCombiner.combine(sampledWaterSourceCount, hash, 31);
        hash = com.mapbox.maps.HashCombiner.combine(issuedWaterSourceCount, hash, 31);
        hash = com.mapbox.maps.HashCombiner.combine(newHouseCount, hash, 31);
        hash = com.mapbox.maps.HashCombiner.combine(visitedHouseCount, hash, 31);
        // startedOn and duration go through the app.navigation combiner with the same running hash
        // and multiplier.
        hash = HashCombiner.combine(startedOn, hash, 31);
        hash = HashCombiner.combine(duration, hash, 31);
        // surveyed is added last without a further multiply, contributing 0 when it is null.
        return hash + (surveyed == null ? 0 : surveyed.hashCode());
    }

    @Override
    public final String toString() {
        return "TaskInfo(villageName=" + villageName + ", workType=" + workType +
                ", newWaterSourceCount=" + newWaterSourceCount + ", sprayedWaterSourceCount=" +
                sprayedWaterSourceCount + ", sampledWaterSourceCount=" + sampledWaterSourceCount +
                ", issuedWaterSourceCount=" + issuedWaterSourceCount + ", newHouseCount=" +
                newHouseCount + ", visitedHouseCount=" + visitedHouseCount + ", startedOn=" +
                startedOn + ", duration=" + duration + ", surveyed=" + surveyed + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TaskInfo)) return false;
        TaskInfo task = (TaskInfo) obj;
        // All eleven fields must match. Strings compare by content and counters by value, so any
        // differing field, free-form text included, makes two summaries unequal.
        return Intrinsics.areEqual(villageName, task.villageName) && Intrinsics.areEqual(workType,
                task.workType) && newWaterSourceCount == task.newWaterSourceCount
                && sprayedWaterSourceCount == task.sprayedWaterSourceCount &&
                sampledWaterSourceCount == task.sampledWaterSourceCount &&
                issuedWaterSourceCount == task.issuedWaterSourceCount && newHouseCount ==
                task.newHouseCount && visitedHouseCount == task.visitedHouseCount
                && Intrinsics.areEqual(startedOn, task.startedOn) && Intrinsics.areEqual(duration,
                task.duration) && Intrinsics.areEqual(surveyed, task.surveyed);
    }

}

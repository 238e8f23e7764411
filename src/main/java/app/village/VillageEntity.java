/*
 * Immutable village record holding its id, name, polygon text, download progress counts, three
 * optional completion times, an assigned team lead and a chunk count. equals, hashCode and
 * toString all cover the same fourteen fields in declaration order. copy builds a new record from
 * an existing one, choosing each field by bitmask between the old value and a supplied or empty
 * one. It rejects a result whose name, polygon, download state or team lead name would be null.
 */
package app.village;

import org.threeten.bp.LocalDateTime;

public final class VillageEntity {
    public final long villageId;
    public final String name;
    /**
     * Stored as a single String rather than a list of points, and equals compares the text.
     */
    public final String polygon;
    public final DownloadState downloadState;
    /**
     * No range is enforced here, and copy passes whatever value it is given.
     */
    public final int percentage;
    public final int downloadedImageCount;
    public final int failedDownloadImageCount;
    public final int totalImageCount;
    /**
     * The three completion times may be null, and equals treats two nulls as equal.
     */
    public final LocalDateTime surveyComplete;
    public final LocalDateTime sprayComplete;
    public final LocalDateTime sampleComplete;
    public final String assignedTeamLeadName;
    /**
     * Boxed so it can be null; equals compares it with null-safe equality.
     */
    public final Long assignedTeamLeadId;
    public final int chunksCount;

    /**
     * Assigns every field without checks, so nulls that copy would reject can enter through here
     * and later make hashCode throw.
     */
    public VillageEntity(long villageId, String name, String polygon, DownloadState downloadState, int percentage, int downloadedImageCount, int failedDownloadImageCount, int totalImageCount, LocalDateTime surveyComplete, LocalDateTime sprayComplete, LocalDateTime sampleComplete, String assignedTeamLeadName, Long assignedTeamLeadId, int chunksCount) {
        this.villageId = villageId;
        this.name = name;
        this.polygon = polygon;
        this.downloadState = downloadState;
        this.percentage = percentage;
        this.downloadedImageCount = downloadedImageCount;
        this.failedDownloadImageCount = failedDownloadImageCount;
        this.totalImageCount = totalImageCount;
        this.surveyComplete = surveyComplete;
        this.sprayComplete = sprayComplete;
        this.sampleComplete = sampleComplete;
        this.assignedTeamLeadName = assignedTeamLeadName;
        this.assignedTeamLeadId = assignedTeamLeadId;
        this.chunksCount = chunksCount;
    }

    @Override
    public String toString() {
        // villageId is printed under the label id, and null fields print as "null".
        return "VillageEntity(id=" + this.villageId + ", name=" + this.name + ", polygon=" + this.polygon + ", downloadState=" + this.downloadState + ", percentage=" + this.percentage + ", downloadedImageCount=" + this.downloadedImageCount + ", failedDownloadImageCount=" + this.failedDownloadImageCount + ", totalImageCount=" + this.totalImageCount + ", surveyComplete=" + this.surveyComplete + ", sprayComplete=" + this.sprayComplete + ", sampleComplete=" + this.sampleComplete + ", assignedTeamLeadName=" + this.assignedTeamLeadName + ", assignedTeamLeadId=" + this.assignedTeamLeadId + ", chunksCount=" + this.chunksCount + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31. name, polygon, downloadState
        // and assignedTeamLeadName are dereferenced directly, so they must be non-null to hash.
        // The three LocalDateTime fields and assignedTeamLeadId add 0 when null.
        return (((((((((((((((((((((((((Long.hashCode(this.villageId) * 31) + this.name.hashCode()) * 31) + this.polygon.hashCode()) * 31) + this.downloadState.hashCode()) * 31) + Integer.hashCode(this.percentage)) * 31) + Integer.hashCode(this.downloadedImageCount)) * 31) + Integer.hashCode(this.failedDownloadImageCount)) * 31) + Integer.hashCode(this.totalImageCount)) * 31) + (this.surveyComplete == null ? 0 : this.surveyComplete.hashCode())) * 31) + (this.sprayComplete == null ? 0 : this.sprayComplete.hashCode())) * 31) + (this.sampleComplete == null ? 0 : this.sampleComplete.hashCode())) * 31) + this.assignedTeamLeadName.hashCode()) * 31) + (this.assignedTeamLeadId != null ? this.assignedTeamLeadId.hashCode() : 0)) * 31) + Integer.hashCode(this.chunksCount);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VillageEntity)) {
            return false;
        }
        VillageEntity o = (VillageEntity) other;
        // Compares the same fields as hashCode in the same order, so equal records hash alike.
        // downloadState is compared by reference, and the other object fields use null-safe
        // equality.
        if (this.villageId != o.villageId) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.name , o.name)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.polygon , o.polygon)) {
            return false;
        }
        if (this.downloadState != o.downloadState) {
            return false;
        }
        if (this.percentage != o.percentage) {
            return false;
        }
        if (this.downloadedImageCount != o.downloadedImageCount) {
            return false;
        }
        if (this.failedDownloadImageCount != o.failedDownloadImageCount) {
            return false;
        }
        if (this.totalImageCount != o.totalImageCount) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.surveyComplete , o.surveyComplete)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sprayComplete , o.sprayComplete)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sampleComplete , o.sampleComplete)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.assignedTeamLeadName , o.assignedTeamLeadName)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.assignedTeamLeadId , o.assignedTeamLeadId)) {
            return false;
        }
        return this.chunksCount == o.chunksCount;
    }

    /**
     * Copies {@code vArg}; each bit set in {@code mask} keeps the original value of the matching field
     * (in declaration order), a cleared bit takes the given argument or the field's empty value.
     */
    public static VillageEntity copy(VillageEntity vArg, DownloadState newDownloadState, int newPercentage, int newDownloadedImageCount, int defaultFailedCount, int newTotalCount, int newChunksCount, int mask) {
        int newFailedCount;
        String polygon2;
        DownloadState newDownloadState2;
        int newPercentage2;
        int newDownloadedImageCount2;
        int newTotalCount2;
        // Bit values follow field order: 1 villageId, 2 name, 4 polygon, 8 downloadState, 16
        // percentage, 32 downloadedImageCount, 64 failedDownloadImageCount, 128 totalImageCount,
        // 256 to 1024 the three completion times, 2048 team lead name, 4096 team lead id and 8192
        // chunksCount. villageId has no argument, so a cleared bit 1 gives id 0.
        long id = (mask & 1) != 0 ? vArg.villageId : 0;
        String name = (mask & 2) != 0 ? vArg.name : null;
        if ((mask & 4) != 0) {
            polygon2 = vArg.polygon;
        } else {
            polygon2 = null;
        }
        if ((mask & 8) != 0) {
            newDownloadState2 = vArg.downloadState;
        } else {
            // With bit 8 cleared, newDownloadState must be non-null or the check below fails.
            newDownloadState2 = newDownloadState;
        }
        // Example: mask 16327 is all fourteen bits (16383) minus 8, 16 and 32. The copy keeps
        // every field except downloadState, percentage and downloadedImageCount, which come from
        // the arguments, and defaultFailedCount, newTotalCount and newChunksCount are ignored.
        if (( 16 & mask) != 0) {
            newPercentage2 = vArg.percentage;
        } else {
            newPercentage2 = newPercentage;
        }
        if ((32 & mask) != 0) {
            newDownloadedImageCount2 = vArg.downloadedImageCount;
        } else {
            newDownloadedImageCount2 = newDownloadedImageCount;
        }
        if (( 64 & mask) != 0) {
            newFailedCount = vArg.failedDownloadImageCount;
        } else {
            newFailedCount = defaultFailedCount;
        }
        if (( 128 & mask) != 0) {
            newTotalCount2 = vArg.totalImageCount;
        } else {
            newTotalCount2 = newTotalCount;
        }
        // The completion times and the team lead name and id have no argument, so clearing their
        // bits sets them to null.
        LocalDateTime surveyComplete = (256 & mask) != 0 ? vArg.surveyComplete : null;
        LocalDateTime sprayComplete = (512 & mask) != 0 ? vArg.sprayComplete : null;
        LocalDateTime sampleComplete = (1024 & mask) != 0 ? vArg.sampleComplete : null;
        String assignedTeamLeadName = (2048 & mask) != 0 ? vArg.assignedTeamLeadName : null;
        Long assignedTeamLeadId = (4096 & mask) != 0 ? vArg.assignedTeamLeadId : null;
        int newChunksCount2 = (8192 & mask) != 0 ? vArg.chunksCount : newChunksCount;
        // The checks run only after every field is chosen. Because name, polygon and
        // assignedTeamLeadName have no argument, a call succeeds only with bits 2, 4 and 2048 set.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(name , "name");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(polygon2 , "polygon");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newDownloadState2 , "downloadState");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(assignedTeamLeadName , "assignedTeamLeadName");
        return new VillageEntity(id, name, polygon2, newDownloadState2, newPercentage2, newDownloadedImageCount2, newFailedCount, newTotalCount2, surveyComplete, sprayComplete, sampleComplete, assignedTeamLeadName, assignedTeamLeadId, newChunksCount2);
    }
}

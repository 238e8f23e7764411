package app.campaign;

import android.net.Uri;

import com.brirador.app.repo.water_source.WaterSourceType;

import java.util.List;
import java.util.Objects;

import location2.LatLongLocation;
import download.DownloadState;
import enums.EnumHashes;
import org.threeten.bp.LocalDateTime;

/**
 * Domain model for water source entity.
 */
public final class WaterSource {
    /**
     * Must be non-null, as must center, lastUpdated, downloadState, source and createdOn, because
     * hashCode dereferences them without a null check.
     */
    public final String id;
    public final Long taskId;
    public final long villageId;
    public final String chunkId;
    public final LatLongLocation center;
    public final List<LatLongLocation> polygon;
    public final LocalDateTime lastUpdated;
    public final LocalDateTime lastSprayed;
    public final LocalDateTime lastSampled;
    public final LocalDateTime lastTreated;
    public final Uri photoUrl;
    public final Uri localPhoto;
    public final WaterSourceType type;
    public final WaterSourceSize size;
    public final Boolean isShaded;
    public final Boolean isTemporary;
    public final Boolean hasWater;
    public final Boolean isPolluted;
    public final Boolean isVegetation;
    public final Integer depth;
    public final WaterSourceIssue issue;
    public final DownloadState downloadState;
    public final LocalDateTime lastIssue;
    /**
     * Zero is special in hashCode: it adds 0 there, while any other value is hashed through
     * EnumHashes.hashOf.
     */
    public final int state;
    public final boolean isUploaded;
    // Origin of the water source (DRONE or APP)
    public final WaterSourceOrigin source;
    public final LocalDateTime createdOn;
    /**
     * May be null. The mask constructor always passes null here, and hashCode and equals both
     * allow it.
     */
    public final List<ReportedAction> actions;

    public WaterSource(String id, Long taskId, long villageId, String chunkId, LatLongLocation center, List polygon,
            LocalDateTime lastUpdated, LocalDateTime lastSprayed, LocalDateTime lastSampled, LocalDateTime lastTreated, Uri photoUrl,
            Uri localPhoto, WaterSourceType type, WaterSourceSize size, Boolean isShaded, Boolean isTemporary,
            Boolean hasWater, Boolean isPolluted, Boolean isVegetation, Integer depth, WaterSourceIssue issue,
            DownloadState downloadState, LocalDateTime lastIssue, int state, boolean isUploaded,
            WaterSourceOrigin source, LocalDateTime createdOn, List actions) {
        this.id = id;
        this.taskId = taskId;
        this.villageId = villageId;
        this.chunkId = chunkId;
        this.center = center;
        this.polygon = polygon;
        this.lastUpdated = lastUpdated;
        this.lastSprayed = lastSprayed;
        this.lastSampled = lastSampled;
        this.lastTreated = lastTreated;
        this.photoUrl = photoUrl;
        this.localPhoto = localPhoto;
        this.type = type;
        this.size = size;
        this.isShaded = isShaded;
        this.isTemporary = isTemporary;
        this.hasWater = hasWater;
        this.isPolluted = isPolluted;
        this.isVegetation = isVegetation;
        this.depth = depth;
        this.issue = issue;
        this.downloadState = downloadState;
        this.lastIssue = lastIssue;
        this.state = state;
        this.isUploaded = isUploaded;
        this.source = source;
        this.createdOn = createdOn;
        this.actions = actions;
    }

    /**
     * Creates a water source, using default values for the arguments whose bit is set in the mask.
     */
    public WaterSource(String id, Long taskId, long villageId, String chunkId, LatLongLocation center, List polygon,
            LocalDateTime lastUpdated, LocalDateTime lastSprayed, LocalDateTime lastSampled, LocalDateTime lastTreated, Uri photoUrl,
            Uri localPhoto, WaterSourceType type, WaterSourceSize size, Boolean isShaded, Boolean isTemporary,
            Boolean hasWater, Boolean isPolluted, Boolean isVegetation, Integer depth, WaterSourceIssue issue,
            DownloadState downloadState, LocalDateTime lastIssue, int state, boolean isUploaded,
            WaterSourceOrigin source, LocalDateTime createdOn, int defaultsMask) {
        // Each bit sits at the position of its argument, starting with 1 for id. The bits for id,
        // villageId, center, lastUpdated, localPhoto and source (1, 4, 0x10, 0x40, 0x800,
        // 0x2000000) are never read, so those arguments are always used. A set bit gives null for
        // most fields, but IDLE for downloadState, 0 for state, true for isUploaded and
        // LocalDateTime.now() for createdOn. For example, a mask of 0x4200000 keeps every argument
        // except downloadState, which becomes IDLE, and createdOn, which becomes now. The actions
        // argument is always null.
        this(id, (defaultsMask & 2) != 0 ? null : taskId, villageId, (defaultsMask & 8) != 0 ? null : chunkId, center,
                (defaultsMask & 0x20) != 0 ? null : polygon, lastUpdated,
                (defaultsMask & 0x80) != 0 ? null : lastSprayed, (defaultsMask & 0x100) != 0 ? null : lastSampled,
                (defaultsMask & 0x200) != 0 ? null : lastTreated, (defaultsMask & 0x400) != 0 ? null : photoUrl,
                localPhoto, (defaultsMask & 0x1000) != 0 ? null : type, (defaultsMask & 0x2000) != 0 ? null : size,
                (defaultsMask & 0x4000) != 0 ? null : isShaded, (0x8000 & defaultsMask) != 0 ? null : isTemporary,
                (0x10000 & defaultsMask) != 0 ? null : hasWater, (0x20000 & defaultsMask) != 0 ? null : isPolluted,
                (0x40000 & defaultsMask) != 0 ? null : isVegetation, (0x80000 & defaultsMask) != 0 ? null : depth,
                (0x100000 & defaultsMask) != 0 ? null : issue,
                (0x200000 & defaultsMask) != 0 ? DownloadState.IDLE : downloadState,
                (0x400000 & defaultsMask) != 0 ? null : lastIssue, (0x800000 & defaultsMask) != 0 ? 0 : state,
                (0x1000000 & defaultsMask) != 0 ? true : isUploaded, source,
                (defaultsMask & 0x4000000) != 0 ? LocalDateTime.now() : createdOn, null);
    }

    @Override
    public final int hashCode() {
        // Each step adds one field's hash and multiplies by 31, in the same field order as equals.
        // Any field added to equals must be added here too, or equal objects could hash
        // differently.
        int result = id.hashCode() * 31;
        result = (result + (taskId == null ? 0 : taskId.hashCode())) * 31;
        result = (result + Long.hashCode(villageId)) * 31;
        result = (result + (chunkId == null ? 0 : chunkId.hashCode())) * 31;
        result = (center.hashCode() + result) * 31;
        result = (result + (polygon == null ? 0 : polygon.hashCode())) * 31;
        result = (lastUpdated.hashCode() + result) * 31;
        result = (result + (lastSprayed == null ? 0 : lastSprayed.hashCode())) * 31;
        result = (result + (lastSampled == null ? 0 : lastSampled.hashCode())) * 31;
        result = (result + (lastTreated == null ? 0 : lastTreated.hashCode())) * 31;
        result = (result + (photoUrl == null ? 0 : photoUrl.hashCode())) * 31;
        result = (result + (localPhoto == null ? 0 : localPhoto.hashCode())) * 31;
        result = (result + (type == null ? 0 : type.hashCode())) * 31;
        result = (result + (size == null ? 0 : size.hashCode())) * 31;
        result = (result + (isShaded == null ? 0 : isShaded.hashCode())) * 31;
        result = (result + (isTemporary == null ? 0 : isTemporary.hashCode())) * 31;
        result = (result + (hasWater == null ? 0 : hasWater.hashCode())) * 31;
        result = (result + (isPolluted == null ? 0 : isPolluted.hashCode())) * 31;
        result = (result + (isVegetation == null ? 0 : isVegetation.hashCode())) * 31;
        result = (result + (depth == null ? 0 : depth.hashCode())) * 31;
        result = (result + (issue == null ? 0 : issue.hashCode())) * 31;
        result = (downloadState.hashCode() + result) * 31;
        result = (result + (lastIssue == null ? 0 : lastIssue.hashCode())) * 31;
        // Equal state ints give equal hashes, which keeps this consistent with the plain int
        // comparison in equals.
        result = (result + (state == 0 ? 0 : EnumHashes.hashOf(state))) * 31;
        int uploaded = isUploaded ? 1 : 0;
        // Adds 1 when uploaded and 0 when not.
        result = (result + (uploaded != 0 ? 1 : uploaded)) * 31;
        result = (source.hashCode() + result) * 31;
        result = (createdOn.hashCode() + result) * 31;
        // The last field is added without the trailing multiply.
        return result + (actions != null ? actions.hashCode() : 0);
    }

    /**
     * Copies a water source; the fields whose bit is set in the mask are taken from the given water source.
     */
    public static WaterSource copy(WaterSource waterSource, int state, List actions, int mask) {
        // A clear bit gives null, 0 or false, except for state and actions, which fall back to the
        // arguments. For example, a mask of 0x5 copies id and villageId, leaves every other object
        // field null and takes state and actions from the arguments.
        LocalDateTime createdOn = null;
        String id;
        if ((mask & 1) != 0) {
            id = waterSource.id;
        } else {
            id = null;
        }
        Long taskId = (mask & 2) != 0 ? waterSource.taskId : null;
        // A clear bit gives 0, since this field is a primitive long.
        long villageId = (mask & 4) != 0 ? waterSource.villageId : 0L;
        String chunkId = (mask & 8) != 0 ? waterSource.chunkId : null;
        LatLongLocation center;
        if ((mask & 0x10) != 0) {
            center = waterSource.center;
        } else {
            center = null;
        }
        List polygon = (mask & 0x20) != 0 ? waterSource.polygon : null;
        LocalDateTime lastUpdated;
        if ((mask & 0x40) != 0) {
            lastUpdated = waterSource.lastUpdated;
        } else {
            lastUpdated = null;
        }
        LocalDateTime lastSprayed = (mask & 0x80) != 0 ? waterSource.lastSprayed : null;
        LocalDateTime lastSampled = (mask & 0x100) != 0 ? waterSource.lastSampled : null;
        LocalDateTime lastTreated = (mask & 0x200) != 0 ? waterSource.lastTreated : null;
        Uri photoUrl = (mask & 0x400) != 0 ? waterSource.photoUrl : null;
        Uri localPhoto = (mask & 0x800) != 0 ? waterSource.localPhoto : null;
        WaterSourceType type = (mask & 0x1000) != 0 ? waterSource.type : null;
        WaterSourceSize size = (mask & 0x2000) != 0 ? waterSource.size : null;
        Boolean isShaded = (mask & 0x4000) != 0 ? waterSource.isShaded : null;
        Boolean isTemporary = (0x8000 & mask) != 0 ? waterSource.isTemporary : null;
        Boolean hasWater = (0x10000 & mask) != 0 ? waterSource.hasWater : null;
        Boolean isPolluted = (0x20000 & mask) != 0 ? waterSource.isPolluted : null;
        Boolean isVegetation = (0x40000 & mask) != 0 ? waterSource.isVegetation : null;
        Integer depth = (0x80000 & mask) != 0 ? waterSource.depth : null;
        WaterSourceIssue issue = (0x100000 & mask) != 0 ? waterSource.issue : null;
        DownloadState downloadState;
        if ((0x200000 & mask) != 0) {
            downloadState = waterSource.downloadState;
        } else {
            downloadState = null;
        }
        LocalDateTime lastIssue = (0x400000 & mask) != 0 ? waterSource.lastIssue : null;
        // Bit 0x800000 keeps the old state; without it, the passed state is used.
        int newState = (0x800000 & mask) != 0 ? waterSource.state : state;
        // A clear bit gives false here, whereas the mask constructor defaults this to true.
        boolean isUploaded = (0x1000000 & mask) != 0 ? waterSource.isUploaded : false;
        WaterSourceOrigin source;
        if ((0x2000000 & mask) != 0) {
            source = waterSource.source;
        } else {
            source = null;
        }
        if ((mask & 0x4000000) != 0) {
            createdOn = waterSource.createdOn;
        }
        // Bit 0x8000000 keeps the old actions; without it, the passed list is used and may be
        // null.
        List newActions = (mask & 0x8000000) != 0 ? waterSource.actions : actions;
        return new WaterSource(id, taskId, villageId, chunkId, center, polygon, lastUpdated, lastSprayed,
                lastSampled, lastTreated, photoUrl, localPhoto, type, size, isShaded, isTemporary, hasWater,
                isPolluted, isVegetation, depth, issue, downloadState, lastIssue, newState, isUploaded, source,
                createdOn, newActions);
    }

    /**
     * Compares the same fields that hashCode hashes. Enum-typed fields are compared with != and
     * the rest with Objects.equals, so nulls are allowed there.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WaterSource)) {
            return false;
        }
        WaterSource other = (WaterSource) o;
        if (!Objects.equals(id, other.id)) {
            return false;
        }
        if (!Objects.equals(taskId, other.taskId)) {
            return false;
        }
        if (villageId != other.villageId) {
            return false;
        }
        if (!Objects.equals(chunkId, other.chunkId)) {
            return false;
        }
        if (!Objects.equals(center, other.center)) {
            return false;
        }
        if (!Objects.equals(polygon, other.polygon)) {
            return false;
        }
        if (!Objects.equals(lastUpdated, other.lastUpdated)) {
            return false;
        }
        if (!Objects.equals(lastSprayed, other.lastSprayed)) {
            return false;
        }
        if (!Objects.equals(lastSampled, other.lastSampled)) {
            return false;
        }
        if (!Objects.equals(lastTreated, other.lastTreated)) {
            return false;
        }
        if (!Objects.equals(photoUrl, other.photoUrl)) {
            return false;
        }
        if (!Objects.equals(localPhoto, other.localPhoto)) {
            return false;
        }
        if (type != other.type) {
            return false;
        }
        if (size != other.size) {
            return false;
        }
        if (!Objects.equals(isShaded, other.isShaded)) {
            return false;
        }
        if (!Objects.equals(isTemporary, other.isTemporary)) {
            return false;
        }
        if (!Objects.equals(hasWater, other.hasWater)) {
            return false;
        }
        if (!Objects.equals(isPolluted, other.isPolluted)) {
            return false;
        }
        if (!Objects.equals(isVegetation, other.isVegetation)) {
            return false;
        }
        if (!Objects.equals(depth, other.depth)) {
            return false;
        }
        if (issue != other.issue) {
            return false;
        }
        if (downloadState != other.downloadState) {
            return false;
        }
        if (!Objects.equals(lastIssue, other.lastIssue)) {
            return false;
        }
        if (state != other.state) {
            return false;
        }
        if (isUploaded != other.isUploaded) {
            return false;
        }
        if (source != other.source) {
            return false;
        }
        if (!Objects.equals(createdOn, other.createdOn)) {
            return false;
        }
        if (!Objects.equals(actions, other.actions)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "WaterSource(id=" + id + ", taskId=" + taskId + ", villageId=" + villageId + ", chunkId=" + chunkId
                + ", center=" + center + ", polygon=" + polygon + ", lastUpdated=" + lastUpdated + ", lastSprayed="
                + lastSprayed + ", lastSampled=" + lastSampled + ", lastTreated=" + lastTreated + ", photoUrl="
                + photoUrl + ", localPhoto=" + localPhoto + ", type=" + type + ", size=" + size + ", isShaded="
                + isShaded + ", isTemporary=" + isTemporary + ", hasWater=" + hasWater + ", isPolluted=" + isPolluted
                + ", isVegetation=" + isVegetation + ", depth=" + depth + ", issue=" + issue + ", downloadState="
                + downloadState + ", lastIssue=" + lastIssue + ", state=" + state
                + ", isUploaded=" + isUploaded + ", source=" + source + ", createdOn=" + createdOn + ", actions="
                + actions + ")";
    }
}

/*
 * Immutable domain record of one village: its id, name and boundary polygon, the download state
 * and image counters, the completion times of survey, spray and sample work, and the assigned team
 * lead. Its equals, hashCode and toString all cover the thirteen fields in constructor order, so
 * two villages are equal only when every field matches, nullable ones included. VillageMapper
 * builds it from the stored entity.
 */
package app.repo.village;

import com.mapbox.geojson.Polygon;

import java.io.Serializable;

import app.campaign.ReportFormatter;
import download.DownloadState;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

public final class Village implements Serializable {
    public final String assignedTeamLeadName;
    public final long villageId;
    public final String name;
    public final Polygon polygon;
    public final DownloadState downloadState;
    public final int downloadedImageCount;
    public final int failedDownloadImageCount;
    public final int totalImageCount;
    public final int percentage;
    /**
     * The three completion times may be null; hashCode counts a null as 0, and equals treats two
     * nulls as equal.
     */
    public final LocalDateTime surveyComplete;
    public final LocalDateTime sprayComplete;
    public final LocalDateTime sampleComplete;
    /**
     * A nullable boxed id, compared with areEqual rather than ==, so equal values held in
     * different Long objects still match.
     */
    public final Long assignedTeamLeadId;

    public Village(long villageId, String name, Polygon polygon, DownloadState downloadState, int downloadedImageCount, int failedDownloadImageCount, int totalImageCount, int percentage, LocalDateTime surveyComplete, LocalDateTime sprayComplete,LocalDateTime sampleComplete,String assignedTeamLeadName,Long assignedTeamLeadId) {
        // Only name and downloadState are checked; a null for either one throws during
        // construction.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(downloadState, "downloadState");
        this.villageId = villageId;
        this.name = name;
        this.polygon = polygon;
        this.downloadState = downloadState;
        this.downloadedImageCount = downloadedImageCount;
        this.failedDownloadImageCount = failedDownloadImageCount;
        this.totalImageCount = totalImageCount;
        this.percentage = percentage;
        this.surveyComplete=surveyComplete;
        this.sprayComplete=sprayComplete;
        this.sampleComplete=sampleComplete;
        this.assignedTeamLeadName=assignedTeamLeadName;
        this.assignedTeamLeadId=assignedTeamLeadId;
    }

    /**
     * A chain that adds each field's hash and multiplies by 31, in the order equals checks the
     * fields; int overflow wraps silently. For example, villageId 5 gives Long.hashCode 5, so
     * create is 155, and the name hash is added to that before the next multiply.
     */
    public final int hashCode() {
        int create = Long.hashCode(this.villageId) * 31;
        int nameHash = (this.name.hashCode() + create) * 31;
        int polygonHash = (this.polygon.hashCode() + nameHash) * 31;
        int stateHash = (this.downloadState.hashCode() + polygonHash) * 31;
        int downloadedHash = (this.downloadedImageCount + stateHash) * 31;
        int failedHash = (this.failedDownloadImageCount + downloadedHash) * 31;
        int totalHash = (this.totalImageCount + failedHash) * 31;
        int percentageHash = (this.percentage + totalHash) * 31;
        LocalDateTime r0 = this.surveyComplete;
        int surveyHash = (percentageHash + (r0 != null ? r0.hashCode() : 0)) * 31;
        int sprayHash = (surveyHash + (this.sprayComplete != null ? this.sprayComplete.hashCode() : 0)) * 31;
        int sampleHash = (sprayHash + (this.sampleComplete != null ? this.sampleComplete.hashCode() : 0)) * 31;
        int leadNameHash = (sampleHash + (this.assignedTeamLeadName != null ? this.assignedTeamLeadName.hashCode() : 0)) * 31;
        return leadNameHash + (this.assignedTeamLeadId != null ? this.assignedTeamLeadId.hashCode() : 0);
    }

    public final String toString() {
        // The helper gets the opening label, the id, the name label and the name; the remaining
        // fields are appended after it in constructor order and closed with ")".
        StringBuilder outline73 = ReportFormatter.newLabelBuilder("Village(id=", this.villageId, ", name=", this.name);
        outline73.append(", polygon=");
        outline73.append(this.polygon);
        outline73.append(", downloadState=");
        outline73.append(this.downloadState);
        outline73.append(", downloadedImageCount=");
        outline73.append(this.downloadedImageCount);
        outline73.append(", failedDownloadImageCount=");
        outline73.append(this.failedDownloadImageCount);
        outline73.append(", totalImageCount=");
        outline73.append(this.totalImageCount);
        outline73.append(", percentage=");
        outline73.append(this.percentage);
        outline73.append(", surveyComplete=");
        outline73.append(this.surveyComplete);
        outline73.append(", sprayComplete=");
        outline73.append(this.sprayComplete);
        outline73.append(", sampleComplete=");
        outline73.append(this.sampleComplete);
        outline73.append(", assignedTeamLeadName=");
        outline73.append(this.assignedTeamLeadName);
        outline73.append(", assignedTeamLeadId=");
        outline73.append(this.assignedTeamLeadId);

        outline73.append(")");
        return outline73.toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Village)) {
            return false;
        }
        Village village = (Village) obj;
        // The primitive counters and downloadState are compared with !=, and the other fields with
        // areEqual, which accepts nulls on either side.
        if (this.villageId != village.villageId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, village.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.polygon, village.polygon)) {
            return false;
        }
        if (this.downloadState != village.downloadState) {
            return false;
        }
        if (this.downloadedImageCount != village.downloadedImageCount) {
            return false;
        }
        if (this.failedDownloadImageCount != village.failedDownloadImageCount) {
            return false;
        }
        if (this.totalImageCount != village.totalImageCount) {
            return false;
        }
        if (this.percentage != village.percentage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.surveyComplete,village.surveyComplete)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sprayComplete,village.sprayComplete)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.sampleComplete, village.sampleComplete)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.assignedTeamLeadName, village.assignedTeamLeadName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assignedTeamLeadId, village.assignedTeamLeadId)) {
            return false;
        }

        return true;
    }
}

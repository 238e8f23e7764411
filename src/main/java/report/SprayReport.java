/*
 * Holds one spray report as an immutable value that Gson maps to and from JSON under the keys in
 * each @SerializedName. Only source must be non-null; the coordinate list, distance and assignment
 * id may be null. equals and hashCode use the same five fields, so the fields that decide equality
 * are exactly the ones hashed.
 */
package report;

import com.google.gson.annotations.SerializedName;

import app.tasks.ui.TaskFormatter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SprayReport {
    @SerializedName("source")
    private final String source;

    @SerializedName("reportedOn")
    private final long reportedOn;

    /**
     * Compared with List.equals, element by element in order, so [1.0, 2.0] and [2.0, 1.0] differ;
     * null equals only null.
     */
    @SerializedName("cordOfAction")
    private final List<Double> cordOfAction;

    /**
     * Compared with Double.equals, which treats 0.0 and -0.0 as different.
     */
    @SerializedName("distanceToWaterSource")
    private final Double distanceToWaterSource;

    @SerializedName("assignmentId")
    private final Long assignmentId;

    public SprayReport(String source, long reportedOn, List<Double> cordOfAction, Double distanceToWaterSource, Long assignmentId) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.reportedOn = reportedOn;
        this.cordOfAction = cordOfAction;
        this.distanceToWaterSource = distanceToWaterSource;
        this.assignmentId = assignmentId;
    }

    public int hashCode() {
        // source needs no null check here because the constructor rejects null.
        int hash = this.source.hashCode() * 31;
        hash = TaskFormatter.hashCombine(this.reportedOn, hash, 31);
        // Null fields add 0; with distanceToWaterSource and assignmentId both null, the last two
        // steps multiply the running hash by 31 twice, that is by 961.
        hash = (this.cordOfAction == null ? 0 : this.cordOfAction.hashCode()) + hash;
        hash = hash * 31 + (this.distanceToWaterSource == null ? 0 : this.distanceToWaterSource.hashCode());
        hash = hash * 31 + (this.assignmentId == null ? 0 : this.assignmentId.hashCode());
        return hash;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SprayReport)) {
            return false;
        } else {
            SprayReport other = (SprayReport)o;
            if (!Intrinsics.areEqual(this.source, other.source)) {
                return false;
            } else if (this.reportedOn != other.reportedOn) {
                return false;
            } else if (!Intrinsics.areEqual(this.cordOfAction, other.cordOfAction)) {
                return false;
            } else if (!Intrinsics.areEqual(this.distanceToWaterSource, other.distanceToWaterSource)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.assignmentId, other.assignmentId);
            }
        }
    }

    public String toString() {
        String source = this.source;
        long reportedOn = this.reportedOn;
        List cordOfAction = this.cordOfAction;
        Double distanceToWaterSource = this.distanceToWaterSource;
        Long assignmentId = this.assignmentId;
        // Null fields print as "null".
        return "SprayReport(source=" + source + ", reportedOn=" + reportedOn + ", cordOfAction=" + cordOfAction + ", distanceToWaterSource=" + distanceToWaterSource + ", assignmentId=" + assignmentId + ")";
    }
}

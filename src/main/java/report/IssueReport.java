/*
 * Holds one issue report as an immutable value that Gson maps to and from JSON under the keys
 * given in each @SerializedName. The constructor rejects a null source or type, while the
 * coordinate list, distance and assignment id may be null. equals and hashCode cover the same six
 * fields, so the fields that decide equality are exactly the ones hashed, and toString prints all
 * six.
 */
package report;

import com.google.gson.annotations.SerializedName;

import app.pixel.MapLayerHelper;
import app.tasks.ui.TaskFormatter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IssueReport {
    @SerializedName("source")
    private final String source;

    @SerializedName("reportedOn")
    private final long reportedOn;

    @SerializedName("type")
    private final String type;

    /**
     * Compared with List.equals, so element order matters: [1.0, 2.0] and [2.0, 1.0] make
     * different reports.
     */
    @SerializedName("cordOfAction")
    private final List<Double> cordOfAction;

    /**
     * Boxed, so null means absent; equality goes through Double.equals, which compares bits, so
     * 0.0 and -0.0 differ while NaN equals NaN.
     */
    @SerializedName("distanceToWaterSource")
    private final Double distanceToWaterSource;

    @SerializedName("assignmentId")
    private final Long assignmentId;

    public IssueReport(String source, long reportedOn, String type, List<Double> cordOfAction, Double distanceToWaterSource, Long assignmentId) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(type, "type");
        this.source = source;
        this.reportedOn = reportedOn;
        this.type = type;
        this.cordOfAction = cordOfAction;
        this.distanceToWaterSource = distanceToWaterSource;
        this.assignmentId = assignmentId;
    }

    public int hashCode() {
        // source is hashed without a null check because the constructor already rejected null for
        // it.
        int hash = this.source.hashCode() * 31;
        hash = TaskFormatter.hashCombine(this.reportedOn, hash, 31);
        hash =  MapLayerHelper.combineHash(this.type, hash, 31);
        // Each nullable field adds 0 when null; with distanceToWaterSource and assignmentId both
        // null, the last two steps just multiply the running hash by 31 twice, that is by 961.
        hash = (this.cordOfAction == null ? 0 : this.cordOfAction.hashCode()) + hash;
        hash = hash * 31 + (this.distanceToWaterSource == null ? 0 : this.distanceToWaterSource.hashCode());
        hash = hash * 31 + (this.assignmentId == null ? 0 : this.assignmentId.hashCode());
        return hash;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof IssueReport)) {
            return false;
        } else {
            IssueReport other = (IssueReport)o;
            // Intrinsics.areEqual is null-safe: two nulls count as equal, one null against a value
            // does not.
            if (!Intrinsics.areEqual(this.source, other.source)) {
                return false;
            } else if (this.reportedOn != other.reportedOn) {
                return false;
            } else if (!Intrinsics.areEqual(this.type, other.type)) {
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
        String type = this.type;
        List cordOfAction = this.cordOfAction;
        Double distanceToWaterSource = this.distanceToWaterSource;
        Long assignmentId = this.assignmentId;
        return "IssueReport(source=" + source + ", reportedOn=" + reportedOn + ", type=" + type + ", cordOfAction=" + cordOfAction + ", distanceToWaterSource=" + distanceToWaterSource + ", assignmentId=" + assignmentId + ")";
    }
}

/*
 * Holds one sample report as an immutable value that Gson maps to and from JSON; the five count
 * lists go under snake_case keys such as anopheles_l12 while the Java fields use camelCase. Only
 * source must be non-null; every list, the distance and the assignment id may be null. equals and
 * hashCode walk the same ten fields in the same order, and toString labels the lists by their JSON
 * keys rather than by the field names.
 */
package report;

import com.google.gson.annotations.SerializedName;

import app.campaign.ReportFormatter;
import app.tasks.ui.TaskFormatter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SampleReport {
    @SerializedName("source")
    private final String source;

    @SerializedName("reportedOn")
    private final long reportedOn;

    /**
     * Integer lists are compared element by element in order, so [2, 0] and [0, 2] make different
     * reports; a null list equals only another null.
     */
    @SerializedName("anopheles_l12")
    private final List<Integer> anophelesL12;

    @SerializedName("anopheles_l34")
    private final List<Integer> anophelesL34;

    @SerializedName("culex_l12")
    private final List<Integer> culexL12;

    @SerializedName("culex_l34")
    private final List<Integer> culexL34;

    @SerializedName("pupae")
    private final List<Integer> pupae;

    @SerializedName("cordOfAction")
    private final List<Double> cordOfAction;

    /**
     * Boxed and nullable; compared with Double.equals, which treats 0.0 and -0.0 as different and
     * NaN as equal to NaN.
     */
    @SerializedName("distanceToWaterSource")
    private final Double distanceToWaterSource;

    @SerializedName("assignmentId")
    private final Long assignmentId;

    public SampleReport(String source, long reportedOn, List<Integer> anophelesL12, List<Integer> anophelesL34, List<Integer> culexL12, List<Integer> culexL34, List<Integer> pupae, List<Double> cordOfAction, Double distanceToWaterSource, Long assignmentId) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
        this.reportedOn = reportedOn;
        this.anophelesL12 = anophelesL12;
        this.anophelesL34 = anophelesL34;
        this.culexL12 = culexL12;
        this.culexL34 = culexL34;
        this.pupae = pupae;
        this.cordOfAction = cordOfAction;
        this.distanceToWaterSource = distanceToWaterSource;
        this.assignmentId = assignmentId;
    }

    public int hashCode() {
        // source is hashed directly because the constructor has already rejected null.
        int hash = this.source.hashCode() * 31;
        hash = TaskFormatter.hashCombine(this.reportedOn, hash, 31);
        // Folds each count list into the running hash in field order; the set of fields folded
        // here must stay the same set that equals compares, or equal reports could hash apart.
        hash = ReportFormatter.hashStep(this.anophelesL12, hash, 31);
        hash = ReportFormatter.hashStep(this.anophelesL34, hash, 31);
        hash = ReportFormatter.hashStep(this.culexL12, hash, 31);
        hash = ReportFormatter.hashStep(this.culexL34, hash, 31);
        hash = ReportFormatter.hashStep(this.pupae, hash, 31);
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
        } else if (!(o instanceof SampleReport)) {
            return false;
        } else {
            SampleReport other = (SampleReport)o;
            // areEqual treats two nulls as equal, so reports missing the same lists still compare
            // equal on those fields.
            if (!Intrinsics.areEqual(this.source, other.source)) {
                return false;
            } else if (this.reportedOn != other.reportedOn) {
                return false;
            } else if (!Intrinsics.areEqual(this.anophelesL12, other.anophelesL12)) {
                return false;
            } else if (!Intrinsics.areEqual(this.anophelesL34, other.anophelesL34)) {
                return false;
            } else if (!Intrinsics.areEqual(this.culexL12, other.culexL12)) {
                return false;
            } else if (!Intrinsics.areEqual(this.culexL34, other.culexL34)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pupae, other.pupae)) {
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
        List anophelesL12 = this.anophelesL12;
        List anophelesL34 = this.anophelesL34;
        List culexL12 = this.culexL12;
        List culexL34 = this.culexL34;
        List pupae = this.pupae;
        List cordOfAction = this.cordOfAction;
        Double distanceToWaterSource = this.distanceToWaterSource;
        Long assignmentId = this.assignmentId;
        // Uses the JSON key names as labels for the count lists, and any null list or boxed value
        // prints as "null".
        return "SampleReport(source=" + source + ", reportedOn=" + reportedOn + ", anopheles_l12=" + anophelesL12 + ", anopheles_l34=" + anophelesL34 + ", culex_l12=" + culexL12 + ", culex_l34=" + culexL34 + ", pupae=" + pupae + ", cordOfAction=" + cordOfAction + ", distanceToWaterSource=" + distanceToWaterSource + ", assignmentId=" + assignmentId + ")";
    }
}

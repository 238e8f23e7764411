/*
 * Holds one source report as an immutable value that Gson maps to and from JSON, with id as the
 * only field the constructor requires to be non-null and getId as its only accessor. Most flags
 * are boxed Booleans that can be true, false or null, while hasWater is a primitive that is only
 * true or false. equals and hashCode cover the same fourteen fields, so the fields that decide
 * equality are the ones hashed, and toString prints all of them.
 */
package report;

import com.google.gson.annotations.SerializedName;

import app.campaign.ReportFormatter;
import app.pixel.MapLayerHelper;
import app.tasks.ui.TaskFormatter;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SourceReport {
    @SerializedName("reportedOn")
    private final long reportedOn;

    @SerializedName("id")
    private final String id;

    @SerializedName("village")
    private final long village;

    /**
     * Compared with List.equals, so coordinates must match element by element in the same order;
     * null equals only null.
     */
    @SerializedName("center")
    private final List<Double> center;

    @SerializedName("type")
    private final String type;

    @SerializedName("images")
    private final List<String> images;

    @SerializedName("size")
    private final String size;

    /**
     * Three-state: null is kept distinct from false in both equals and hashCode.
     */
    @SerializedName("isShaded")
    private final Boolean isShaded;

    @SerializedName("hasWater")
    private final boolean hasWater;

    @SerializedName("temporary")
    private final Boolean temporary;

    @SerializedName("isPolluted")
    private final Boolean isPolluted;

    @SerializedName("isVegetation")
    private final Boolean isVegetation;

    @SerializedName("depth")
    private final Integer depth;

    @SerializedName("assignmentId")
    private final Long assignmentId;

    public SourceReport(long reportedOn, String id, long village, List<Double> center, String type, List<String> images, String size, Boolean isShaded, boolean hasWater, Boolean temporary, Boolean isPolluted, Boolean isVegetation, Integer depth, Long assignmentId) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.reportedOn = reportedOn;
        this.id = id;
        this.village = village;
        this.center = center;
        this.type = type;
        this.images = images;
        this.size = size;
        this.isShaded = isShaded;
        this.hasWater = hasWater;
        this.temporary = temporary;
        this.isPolluted = isPolluted;
        this.isVegetation = isVegetation;
        this.depth = depth;
        this.assignmentId = assignmentId;
    }

    public int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits; reportedOn = 7 hashes to 7, so the
        // running hash starts at 217.
        int hash = Long.hashCode(this.reportedOn) * 31;
        hash =  MapLayerHelper.combineHash(this.id, hash, 31);
        hash = TaskFormatter.hashCombine(this.village, hash, 31);
        hash = ReportFormatter.hashStep(this.center, hash, 31);
        hash = ((this.type == null ? 0 : this.type.hashCode()) + hash) * 31;
        hash = ReportFormatter.hashStep(this.images, hash, 31);
        hash = ((this.size == null ? 0 : this.size.hashCode()) + hash) * 31;
        // A boxed Boolean hashes to 1231 for true and 1237 for false, and null adds 0, so the
        // three states of each flag give three different contributions.
        hash = ((this.isShaded == null ? 0 : this.isShaded.hashCode()) + hash) * 31;
        // hasWater adds 1 or 0 instead of Boolean.hashCode, so true and false differ by exactly
        // one before the multiply by 31.
        hash = (hash + (this.hasWater ? 1 : 0)) * 31;
        hash = ((this.temporary == null ? 0 : this.temporary.hashCode()) + hash) * 31;
        hash = (hash + (this.isPolluted == null ? 0 : this.isPolluted.hashCode())) * 31;
        hash = (hash + (this.isVegetation == null ? 0 : this.isVegetation.hashCode())) * 31;
        // Integer.hashCode is the value itself, so depth = 3 adds 3 and a null depth adds 0.
        hash = (hash + (this.depth == null ? 0 : this.depth.hashCode())) * 31;
        // assignmentId closes the hash with no further multiply by 31.
        hash = hash + (this.assignmentId == null ? 0 : this.assignmentId.hashCode());
        return hash;
    }

    public String toString() {
        long reportedOn = this.reportedOn;
        String id = this.id;
        long village = this.village;
        List center = this.center;
        String type = this.type;
        List images = this.images;
        String size = this.size;
        Boolean isShaded = this.isShaded;
        boolean hasWater = this.hasWater;
        Boolean temporary = this.temporary;
        Boolean isPolluted = this.isPolluted;
        Boolean isVegetation = this.isVegetation;
        Integer depth = this.depth;
        Long assignmentId = this.assignmentId;
        // Labels follow the Java field names; boxed fields and lists that are null print as
        // "null".
        return ReportFormatter.newLabelBuilder("SourceReport(reportedOn=", reportedOn, ", id=", id) + ", village=" + village + ", center=" + center + ", type=" + type + ", images=" + images + ", size=" + size + ", isShaded=" + isShaded + ", hasWater=" + hasWater + ", temporary=" + temporary + ", isPolluted=" + isPolluted + ", isVegetation=" + isVegetation + ", depth=" + depth + ", assignmentId=" + assignmentId + ")";
    }

    public final String getId() {
        return this.id;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SourceReport)) {
            return false;
        } else {
            SourceReport other = (SourceReport)o;
            // The primitive longs and hasWater are compared with !=, while the boxed fields and
            // lists go through areEqual, where two nulls count as equal.
            if (this.reportedOn != other.reportedOn) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (this.village != other.village) {
                return false;
            } else if (!Intrinsics.areEqual(this.center, other.center)) {
                return false;
            } else if (!Intrinsics.areEqual(this.type, other.type)) {
                return false;
            } else if (!Intrinsics.areEqual(this.images, other.images)) {
                return false;
            } else if (!Intrinsics.areEqual(this.size, other.size)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isShaded, other.isShaded)) {
                return false;
            } else if (this.hasWater != other.hasWater) {
                return false;
            } else if (!Intrinsics.areEqual(this.temporary, other.temporary)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isPolluted, other.isPolluted)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isVegetation, other.isVegetation)) {
                return false;
            } else if (!Intrinsics.areEqual(this.depth, other.depth)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.assignmentId, other.assignmentId);
            }
        }
    }
}

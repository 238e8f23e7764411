/*
 * Holds one scan report as an immutable value that Gson maps to and from JSON. Apart from the two
 * lists every field is a primitive long, so none of them can be null and each is compared with !=
 * in equals. The constructor takes the pixel list as given and fills approved itself, and equals
 * and hashCode cover the same six fields.
 */
package report;

import com.google.gson.annotations.SerializedName;

import app.campaign.ReportFormatter;
import app.tasks.ui.TaskFormatter;
import map.style.util.FillLayerErrorLogger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ScanReport {
    @SerializedName("endedOn")
    private final long endedOn;

    @SerializedName("assignmentId")
    private final long assignmentId;

    @SerializedName("approved")
    private final List<String> approved;

    /**
     * Compared with List.equals, so the same strings in another order make a different report; a
     * null list equals only another null.
     */
    @SerializedName("pixels")
    private final List<String> pixels;

    @SerializedName("village")
    private final long village;

    @SerializedName("startedOn")
    private final long startedOn;

    /**
     * The constructor takes no approved argument. approved is always set from CollectionsKt.emptyList().
     */
    public ScanReport(long endedOn, long assignmentId, List<String> pixels, long village, long startedOn) {
        List emptyList = CollectionsKt.emptyList();
        this.endedOn = endedOn;
        this.assignmentId = assignmentId;
        this.approved = emptyList;
        this.pixels = pixels;
        this.village = village;
        this.startedOn = startedOn;
    }

    public int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits, so endedOn = 5 hashes to 5 and the
        // running hash starts at 155.
        int hash = Long.hashCode(this.endedOn) * 31;
        hash = TaskFormatter.hashCombine(this.assignmentId, hash, 31);
        // approved is still part of hashCode and equals, although the constructor always sets it
        // from CollectionsKt.emptyList().
        hash = ReportFormatter.hashStep(this.approved, hash, 31);
        hash = ReportFormatter.hashStep(this.pixels, hash, 31);
        hash = TaskFormatter.hashCombine(this.village, hash, 31);
        // startedOn is added last with no further multiply by 31, so it shifts the final hash by
        // its own Long.hashCode.
        return Long.hashCode(this.startedOn) + hash;
    }

    public String toString() {
        long endedOn = this.endedOn;
        long assignmentId = this.assignmentId;
        List<String> approved = this.approved;
        List<String> pixels = this.pixels;
        long village = this.village;
        long startedOn = this.startedOn;
        // Labels follow the Java field names, and both lists print through their own toString.
        return FillLayerErrorLogger.buildLogMessage("ScanReport(endedOn=", endedOn, ", assignmentId=").append(assignmentId) + ", approved=" + approved + ", pixels=" + pixels + ", village=" + village + ", startedOn=" + startedOn + ")";
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ScanReport)) {
            return false;
        } else {
            ScanReport other = (ScanReport)o;
            if (this.endedOn != other.endedOn) {
                return false;
            } else if (this.assignmentId != other.assignmentId) {
                return false;
            } else if (!Intrinsics.areEqual(this.approved, other.approved)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pixels, other.pixels)) {
                return false;
            } else if (this.village != other.village) {
                return false;
            } else {
                return this.startedOn == other.startedOn;
            }
        }
    }
}

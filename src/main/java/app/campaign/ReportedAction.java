/*
 * Immutable value record of one reported action on a task, holding its id, action type, optional
 * sample lists, issue code, optional location and time. equals and hashCode both cover all seven
 * fields, and toString prints the issue through ReportFormatter.issueName instead of the raw
 * number.
 */
package app.campaign;

import app.dispatch.IntUtils;
import com.brirador.app.repo.water_source.ActionType;
import java.util.List;
import location2.LatLongLocation;
import org.threeten.bp.LocalDateTime;

public final class ReportedAction {

    public final String id;

    public final long taskId;

    public final ActionType action;

    /**
     * Nested lists of integers that may be null. equals and hashCode both accept null here.
     */
    public final List<List<Integer>> samples;

    /** Issue code as named by {@link ReportFormatter#issueName(int)}; 0 when no issue was reported. */
    public final int issue;

    public final LatLongLocation reportedOnLocation;

    public final LocalDateTime reportedOn;

    /**
     * Only id, action and reportedOn are null-checked, so samples and reportedOnLocation may be
     * null.
     */
    public ReportedAction(String id, long taskId, ActionType action, List<List<Integer>> list, int issue, LatLongLocation reportedOnLocation, LocalDateTime reportedOn) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id , "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(action , "action");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportedOn , "reportedOn");
        this.id = id;
        this.taskId = taskId;
        this.action = action;
        this.samples = list;
        this.issue = issue;
        this.reportedOnLocation = reportedOnLocation;
        this.reportedOn = reportedOn;
    }

    @Override
    public int hashCode() {
        int hashCode = this.id.hashCode();
        // Folds id, taskId, action, samples, issue, location and reportedOn in that order,
        // multiplying by 31 between each. These are the same fields equals compares, so equal
        // actions hash alike.
        int combined = (this.action.hashCode() + (Long.hashCode(this.taskId) + hashCode * 31) * 31) * 31;
        List<List<Integer>> list = this.samples;
        // An issue of 0 adds 0, and other codes go through IntUtils.decrement. A null
        // reportedOnLocation adds 0.
        return ((((((combined + (list == null ? 0 : list.hashCode())) * 31) + (this.issue != 0 ? IntUtils.decrement(this.issue) : 0)) * 31) + (this.reportedOnLocation == null ? 0 : this.reportedOnLocation.hashCode())) * 31) + this.reportedOn.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportedAction)) {
            return false;
        }
        ReportedAction o = (ReportedAction) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id , o.id)) {
            return false;
        }
        if (this.taskId != o.taskId) {
            return false;
        }
        // action is compared by reference, not with equals.
        if (this.action != o.action) {
            return false;
        }
        // areEqual is null-safe, so two null sample lists count as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.samples , o.samples)) {
            return false;
        }
        if (this.issue != o.issue) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.reportedOnLocation , o.reportedOnLocation)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.reportedOn , o.reportedOn)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        String id = this.id;
        long taskId = this.taskId;
        ActionType actionType = this.action;
        List<List<Integer>> list = this.samples;
        int issueCode = this.issue;
        LatLongLocation location = this.reportedOnLocation;
        LocalDateTime timestamp = this.reportedOn;
        // An issue of 0 prints as "null" because issueName has no name for it.
        return "Action(id=" + id + ", taskId=" + taskId + ", action=" + actionType + ", samples=" + list + ", issue=" + ReportFormatter.issueName(issueCode) + ", reportedOnLocation=" + location + ", reportedOn=" + timestamp + ")";
    }
}

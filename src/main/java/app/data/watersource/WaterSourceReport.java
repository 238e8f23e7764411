package app.data.watersource;

import com.brirador.app.data.persistance.db.table.work.WorkEntity;

import java.util.List;

import geo.GeoPoint;
import al.WaterSourceIssue;
import org.threeten.bp.LocalDateTime;

public final class WaterSourceReport {

    public final String workId;

    public final String waterSourceId;

    public final Long startTime;

    public final Long endTime;

    public final WorkEntity.ActionType actionType;

    public final GeoPoint detail;

    public final boolean completed;

    public final List<List<Integer>> samples;

    public final WaterSourceIssue state;

    public final LocalDateTime reportedOn;

    /**
     * Stores every argument as given.
     */
    public WaterSourceReport(
            String workId,
            String waterSourceId,
            Long startTime,
            Long endTime,
            WorkEntity.ActionType actionType,
            GeoPoint detail,
            boolean completed,
            List<? extends List<Integer>> samples,
            WaterSourceIssue state,
            LocalDateTime reportedOn) {

        this.workId = workId;
        this.waterSourceId = waterSourceId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.actionType = actionType;
        this.detail = detail;
        this.completed = completed;
        // The list is cast, not copied, so later changes to the caller's list show here.
        this.samples = (List<List<Integer>>) samples;
        this.state = state;
        this.reportedOn = reportedOn;
    }

    // Bits of defaultsMask mark the arguments that take their default values.
    WaterSourceReport
            (String waterSourceId,
                Long startTime,
                WorkEntity.ActionType actionType,
                GeoPoint detail,
                List samples,
                LocalDateTime reportedOn,
                int defaultsMask
            )
{
    // Only bits 1, 32 and 128 are read. With bit 1 set the workId is a fresh random UUID,
    // otherwise null. endTime and state are always null, and completed is always false. For
    // example, mask 129 gives a new id plus empty samples and keeps detail.
    this(
            (defaultsMask & 1) != 0 ? java.util.UUID.randomUUID().toString() : null,
            waterSourceId,
            startTime,
            null,
            actionType,
            (defaultsMask & 32) != 0 ? null : detail,
            false,
            (defaultsMask & 128) != 0 ? kotlin.collections.CollectionsKt.emptyList() : samples,
            null,
            reportedOn);
}
}

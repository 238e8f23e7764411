package app.data.watersource;

import java.util.List;

import xo.j_2;

public interface WorkDao {

    // Water Source methods
    wp.f_2<List<WaterSourceEntity>> observeAll();
    Object getAll(bp.d_2<? super List<WaterSourceEntity>> continuation);
    Object findById(String id, bp.d_2<? super WaterSourceEntity> continuation);
    Object getPending(bp.d_2<? super List<WaterSourceEntity>> continuation);

    // Report methods
    wp.f_2<List<WaterSourceReport>> observeReports();
    /**
     * Unlike observeReports, which emits bare WaterSourceReport rows, this returns
     * WaterSourceWithActions.
     */
    Object getAllReports(bp.d_2<? super List<WaterSourceWithActions>> continuation);
    // Work methods
    wp.f_2<List<WaterSourceEntity>> observeBySourceId(long waterSourceId);
    wp.f_2<List<WaterSourceEntity>> observeWorksBySource(long waterSourceId);
    Object getByWaterSourceId(long waterSourceId, bp.d_2<? super List<WaterSourceEntity>> continuation);

    Object getReportsBySource(long sourceId, bp.d_2<? super List<WaterSourceWithActions>> continuation);

    /**
     * Insert and update take arrays, while insert of a report takes one row.
     */
    Object insertAll(WaterSourceEntity[] entities, bp.d_2<? super j_2> continuation);

    Object updateAll(WaterSourceEntity[] entities, bp.d_2<? super j_2> continuation);

    Object insert(WaterSourceReport insert, bp.d_2<? super j_2> continuation);
}

/*
 * Data-access contract for water sources and their reports, in the shape Kotlin suspend functions
 * take in Java: every one-shot call takes a Continuation as its last argument and returns Object,
 * while each observe method returns a Flow of lists.
 */
package app.data.watersource;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface WorkDao {

    // Water Source methods
    Flow<List<WaterSourceEntity>> observeAll();
    /**
     * Returning Object lets the call either hand back the result at once or return a suspension
     * marker, with the list delivered later through the continuation.
     */
    Object getAll(Continuation<? super List<WaterSourceEntity>> continuation);
    Object findById(String id, Continuation<? super WaterSourceEntity> continuation);
    Object getPending(Continuation<? super List<WaterSourceEntity>> continuation);

    // Report methods
    Flow<List<WaterSourceReport>> observeReports();
    Object getAllReports(Continuation<? super List<WaterSourceWithActions>> continuation);
    // Work methods
    Flow<List<WaterSourceEntity>> observeBySourceId(long villageId);
    Flow<List<WaterSourceEntity>> observeWorksBySource(long villageId);
    Object getByWaterSourceId(long villageId, Continuation<? super List<WaterSourceEntity>> continuation);

    Object getReportsBySource(long villageId, Continuation<? super List<WaterSourceWithActions>> continuation);

    Object insertAll(WaterSourceEntity[] entities, Continuation<? super Unit> continuation);

    Object updateAll(WaterSourceEntity[] entities, Continuation<? super Unit> continuation);

    Object insert(WaterSourceReport insert, Continuation<? super Unit> continuation);

    Object markReportsUploaded(String waterSourceId, Continuation<? super Unit> continuation);
}

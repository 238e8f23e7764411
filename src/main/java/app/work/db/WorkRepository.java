/*
 * Storage contract for WorkEntity records. Each method taking a Continuation is a Kotlin suspend
 * function as seen from Java: it returns either its result or a suspension marker. observeWorks
 * instead gives a Flow that emits the full list of works.
 */
package app.work.db;

import kotlin.coroutines.Continuation;

import com.brirador.app.data.persistance.db.table.work.WorkEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public interface WorkRepository {
    Object getAllWorks(Continuation<? super List<WorkEntity>> $completion);

    Flow<List<WorkEntity>> observeWorks();

    Object insert(WorkEntity work, Continuation<? super Unit> $completion);

    /**
     * Array forms let many records be inserted or deleted in one call.
     */
    Object insertAll(WorkEntity[] workEntityArray, Continuation<? super Unit> $completion);

    Object delete(WorkEntity[] items, Continuation<? super Unit> $completion);

    /**
     * Deletes by id string instead of by entity.
     */
    Object deleteByIds(String[] ids, Continuation<? super Unit> $completion);

    Object getWorksByQuery(String query, int i, Continuation<? super List<WorkEntity>> $completion);
}

/*
 * Defines the operations for storing, deleting, listing and searching work entities. Every method
 * takes a Continuation and returns either its result or the coroutine suspension marker.
 */
package work.repository;

import com.brirador.app.data.persistance.db.table.work.WorkEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface WorkRepository {
    Object insert(WorkEntity workEntity, Continuation<? super Unit> continuation);

    Object insertAll(WorkEntity[] workEntities, Continuation<? super Unit> continuation);

    Object deleteByIds(String[] ids, Continuation<? super Unit> continuation);

    Object getAllWork(Continuation<? super List<WorkEntity>> continuation);

    /**
     * Filters by the query string; any filter beyond it is added by the implementation.
     */
    Object getWorksByQuery(String query, Continuation<? super List<WorkEntity>> continuation);
}

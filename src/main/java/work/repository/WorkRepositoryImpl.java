/*
 * Implements the work repository by forwarding each call to the DAO from the app database. Write
 * methods turn a finished DAO call into Unit and pass the suspension marker through unchanged.
 * Read methods return the DAO's result as it is.
 */
package work.repository;



import com.brirador.app.data.persistance.db.BriraDorDatabase;
import com.brirador.app.data.persistance.db.table.work.WorkEntity;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class WorkRepositoryImpl implements WorkRepository {
    public final app.work.db.WorkRepository workDao;

    public WorkRepositoryImpl(BriraDorDatabase briraDorDatabase) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(briraDorDatabase, "database");
        // The DAO is fetched once here and reused by every call.
        this.workDao = briraDorDatabase.workDao();
    }

    // A suspended call hands back the suspension marker; a finished one yields Unit.
    @Override
    public final Object insert(WorkEntity workEntity, Continuation<? super Unit> continuation) {
        Object insert = this.workDao.insert(workEntity, continuation);
        return insert == CoroutineSingletons.COROUTINE_SUSPENDED ? insert : Unit.INSTANCE;
    }

    @Override
    public final Object insertAll(WorkEntity[] workEntities, Continuation<? super Unit> continuation) {
        // The array is copied before the DAO gets it, so the DAO never holds the caller's own
        // array.
        Object insertAll = this.workDao.insertAll(Arrays.copyOf(workEntities, workEntities.length), continuation);
        return insertAll == CoroutineSingletons.COROUTINE_SUSPENDED ? insertAll : Unit.INSTANCE;
    }

    @Override
    public final Object deleteByIds(String[] ids, Continuation<? super Unit> continuation) {
        Object deleteByIds = this.workDao.deleteByIds(Arrays.copyOf(ids, ids.length), continuation);
        // Same pattern as insert: the suspension marker passes through, and any finished result
        // becomes Unit.
        return deleteByIds == CoroutineSingletons.COROUTINE_SUSPENDED ? deleteByIds : Unit.INSTANCE;
    }

    @Override
    public final Object getAllWork(Continuation<? super List<WorkEntity>> continuation) {
        // No wrapping is done, so the caller receives either the list or the suspension marker.
        return this.workDao.getAllWorks(continuation);
    }

    @Override
    public final Object getWorksByQuery(String query, Continuation<? super List<WorkEntity>> continuation) {
        // Besides the query, the REPORT action type's value is always passed, so callers cannot
        // choose another action type here.
        return this.workDao.getWorksByQuery(query, WorkEntity.ActionType.REPORT.getValue(), continuation);
    }
}

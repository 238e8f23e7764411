/*
 * A one-argument function that holds a DAO, a task id, a chunk id and an array of houses. When
 * invoked with a coroutine Continuation, it forwards them to
 * HouseDao.DefaultImpls.insertWithActionAsync and returns that call's result.
 */
package app.house;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class HouseWithActionsInserter implements Function1 {
    public final HouseDao2 database;

    public final long taskId;

    public final String chunkId;

    /**
     * The array reference is kept as given, so changes to its elements before invoke runs are seen
     * by the insert.
     */
    public final HouseEntity[] houses;

    public HouseWithActionsInserter(
            final HouseDao2 database, final long taskId, final String chunkId,
            final HouseEntity[] houses
    ) {
        this.database = database;
        this.taskId = taskId;
        this.chunkId = chunkId;
        this.houses = houses;
    }

    @Override
    public Object invoke(final Object p1) {
        // The argument must be a Continuation or the cast fails.
        return HouseDao.DefaultImpls.insertWithActionAsync(this.database, this.taskId, this.chunkId,
                this.houses, (Continuation) p1
        );
    }
}

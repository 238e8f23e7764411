/*
 * A one-argument function that holds a DAO and one action. When invoked with a coroutine
 * Continuation, it passes all three to HouseDao.DefaultImpls.insertActionAndUpdateHouseAsync and
 * returns that call's result.
 */
package app.house;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class HouseActionInserter implements Function1 {
    public final HouseDao2 database;

    public final HouseActionEntity actionEntity;

    public HouseActionInserter(final HouseDao2 database, final HouseActionEntity actionEntity) {
        this.database = database;
        this.actionEntity = actionEntity;
    }

    @Override
    public Object invoke(final Object p1) {
        // The cast fails if the argument is not a Continuation.
        return HouseDao.DefaultImpls.insertActionAndUpdateHouseAsync(this.database, this.actionEntity,
                (Continuation) p1
        );
    }
}

/*
 * Declares the village queries as abstract methods. Those taking a Continuation are Kotlin suspend
 * functions as seen from Java, the Flow ones return a stream for the caller to collect, and
 * getVillage and insertVillages run blocking on the caller's thread.
 */
package app.village;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/** Row access for Villages; VillageDaoImpl is the generated implementation. */
public abstract class VillageStore {
    /**
     * The Object result is either the value itself or the coroutine suspension marker, in which
     * case the value arrives later through the continuation; every method here that takes a
     * continuation works the same way.
     */
    public abstract Object loadVillage(long id, Continuation<? super Integer> continuation);

    public abstract Object loadAllVillages(Continuation<? super List<VillageEntity>> continuation);

    public abstract Object loadVillagesByLevel(int level, Continuation<? super List<VillageEntity>> continuation);

    public abstract Flow<List<VillageEntity>> observeVillages();

    public abstract Object deleteVillage(long id, Continuation<? super VillageEntity> continuation);

    public abstract VillageEntity getVillage(long id);

    public abstract Flow<VillageEntity> observeVillage(long id);

    public abstract void insertVillages(VillageEntity... villages);

    public abstract Object updateVillage(VillageEntity village, Continuation<? super Unit> continuation);
}

/*
 * Declares data access for villages. One-shot reads and updates are Kotlin suspend functions,
 * which in Java take a Continuation and return Object, while observed reads are Flows that emit
 * values over time. Every method except the two list queries takes a village id.
 */
package app.repo.village;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface VillageDao {
    public abstract Object getVillage(long j, Continuation<? super Village> continuation);

    public abstract Flow<Village> observeVillage(long j);

    public abstract Object getAllVillages(Continuation<? super List<Village>> continuation);

    public abstract Flow<List<Village>> observeVillages();

    public abstract Object deleteVillage(long j, Continuation<? super Unit> continuation);

    public abstract Object updateImageCounts(long j, int i, int i2, int i3, Continuation<? super Unit> continuation);

    public abstract Object markSurveyComplete(long j, Continuation<? super Unit> continuation);

    public abstract Object markSprayComplete(long j, Continuation<? super Unit> continuation);

    public abstract Object markSampleComplete(long j, Continuation<? super Unit> continuation);

    public abstract Object resetDownloadState(long j, Continuation<? super Unit> continuation);

    public abstract Object createVillage(long j, Continuation<? super Unit> continuation);
}

/*
 * Carries the state of one getFirstTaskAsync call on the repository across suspension points. The
 * fields keep the call's saved locals, label records where to resume, and invokeSuspend feeds the
 * resumed value back by calling getFirstTaskAsync again with this same object.
 */
package app.task;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.brirador.app.repo.task.TaskRepoImpl", f = "TaskRepo.kt", l = {228}, m = "getFirstTaskAsync")
public final class GetFirstTaskAsyncContinuation extends ContinuationImpl {
    public boolean flag;
    public TaskTieBreakComparator tieBreaker;
    public Object result;
    public int label;
    public final TaskRepoImpl repo;

    public GetFirstTaskAsyncContinuation(TaskRepoImpl taskRepoImpl, Continuation<? super GetFirstTaskAsyncContinuation> continuation) {
        super((Continuation) continuation);
        this.repo = taskRepoImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first so the re-entered function can read the resumed value.
        this.result = obj;
        // Flags the continuation as resumed before re-entering the suspend function
        this.label = this.label | Integer.MIN_VALUE;
        return this.repo.getFirstTaskAsync(this);
    }
}

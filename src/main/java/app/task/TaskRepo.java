/*
 * Declares the task repository. Suspending calls take a Continuation and return the result or the
 * suspension marker, while observeTask and observeTasks return Flow streams. startTask and
 * stopTask act on a task id directly, and DefaultImpls holds the helper used when observeTask is
 * called with default arguments.
 */
package app.task;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface TaskRepo {
    Object getSummary(Continuation<? super Unit> continuation);

    void stopTask(long taskId);

    Flow<Task> observeTask(boolean status, boolean date);

    void startTask(long taskId);

    Object getFirstTaskAsync(Continuation<? super Task> continuation);

    Object getTaskIds(Continuation<? super List<Long>> continuation);

    Object getAllTasks(Continuation<? super List<Task>> continuation);

    Flow<List<Task>> observeTasks(boolean date);

    Object getTaskById(long taskId, Continuation<? super Task> continuation);

    final class DefaultImpls {
        // Always uses the default arguments, whatever is passed in
        public static Flow observeTask(TaskRepo taskRepo, boolean date, boolean time, int flags, Object obj) {
            return taskRepo.observeTask(false, true);
        }
    }
}

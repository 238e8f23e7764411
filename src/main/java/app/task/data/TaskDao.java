/*
 * Declares the storage operations for tasks: reads, batch insert, update and delete of TaskEntity
 * rows, link rows to chunks, and streams of fresh results. Methods taking a Continuation are
 * Kotlin suspending functions seen from Java, so their result comes back through the continuation.
 * The Flow methods return at once and emit later.
 */
package app.task.data;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.village.BasicVillageEntity;

public interface TaskDao {
    public Object getAllTasks(Continuation<? super List<TaskEntity>> continuation);

    Object getAllTasksWithVillages(Continuation<? super Map<TaskWithChunks, BasicVillageEntity>> continuation);

    public Object insertTasks(TaskEntity[] taskEntityArr, Continuation<? super Unit> continuation);

    public Object updateTasks(TaskEntity[] taskEntityArr, Continuation<? super Unit> continuation);

    public Object deleteTasks(TaskEntity[] taskEntityArr, Continuation<? super Unit> continuation);

    public Object getTaskById(long taskId, Continuation<? super TaskEntity> continuation);

    public Object getUnuploadedTasks(Continuation<? super List<TaskEntity>> continuation);

    Object getTaskWithVillage(long taskId, Continuation<? super Map<TaskWithChunks, BasicVillageEntity>> continuation);

    /**
     * Takes the link records as an array, so many task and chunk pairs are written in one call.
     */
    public Object insertTaskChunkCrossRefs(TaskChunkCrossRef[] taskChunkCrossRefArr, Continuation<? super Unit> continuation);

    Flow<List<TaskEntity>> observeTasks();

    Flow<Map<TaskWithChunks, BasicVillageEntity>> observeChunkProgress();
}

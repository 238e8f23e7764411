/*
 * Bridges the local Room database and the remote assignment API for tasks. Read paths load task
 * rows joined with their village and chunks and drop cancelled ones. They rank the rest by status
 * (WIP, then PENDING, then DONE) and then task order, and map each row to a Task carrying the
 * village name and polygon. getSummary first pushes local start and finish times not yet uploaded,
 * then pulls the remote list and inserts, updates or deletes local rows to match it. startTask and
 * stopTask write status changes in the background on this repository's own IO scope, and the
 * observe methods re-emit whenever the DAO's flow changes.
 */
package app.task

import androidx.room.withTransaction
import app.campaign2.Campaign
import app.campaign2.CampaignMapper
import app.campaign2.CampaignRepo
import app.campaign2.WorkKindMapper
import app.repo.chunk.VillageLinkMapper
import app.support.Tuple3
import app.support.WorkTypeMappersKt
import app.task.data.TaskChunkCrossRef
import app.task.data.TaskEntity
import app.task.data.TaskStatus
import app.work.convert.WorkTypeConverter
import app.task.data.TaskWithChunks
import app.user.UserStore
import app.village.BasicVillageEntity
import app.village.DownloadState
import work.WorkKind
import com.mapbox.geojson.Polygon
import com.brirador.app.data.persistance.db.BriraDorDatabase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import location2.VisitType
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import task.assignment.AssignmentApi
import task.assignment.Task as AssignmentTask
import task.assignment.UpdateAssignment
import timber.log.Timber
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TaskRepoImpl(
    private val prefs: UserStore,
    private val campaignRepo: CampaignRepo,
    private val assignmentApi: AssignmentApi,
    private val db: BriraDorDatabase,
) : TaskRepo, CoroutineScope {

    // Logs errors thrown by coroutines launched from this repository.
    private class ErrorLogHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
        }
    }

    private val exceptionHandler = ErrorLogHandler()
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later startTask and
     * stopTask calls still run. The work runs on the IO dispatcher.
     */
    private val scope = SupervisorJob() + Dispatchers.IO + exceptionHandler
    override val coroutineContext: CoroutineContext
        get() = scope

    // Dao
    private val taskDao = db.taskDao()
    private val villageDao = db.villageDao()
    private val campaignDao = db.campaignDao()
    private val waterSourceDao = db.waterSourceDao()

    override suspend fun getAllTasks(): List<Task> {
        // Cancelled tasks are dropped before mapping. Each remaining task must have a village row,
        // because village!! throws otherwise.
        val map = taskDao.getAllTasksWithVillages().filter { it.key.task.status != TaskStatus.CANCELLED }
        return map.map { (key, village) ->
            Task(
                key.task.id, key.task.villageId, village!!.name,
                Polygon.fromJson(village.polygon),
                WorkTypeMappersKt.toWorkType(key.task.workType), WorkTypeMappersKt.toPriorityValue(key.task.status),
                key.task.startOn, key.task.dueOn, key.task.isExpiry,
                key.task.startedOn, key.task.completedOn, key.task.modifiedOn,
                null, key.task.isUploaded,
                key.chunks.map(VillageLinkMapper::toChunk),
            )
        }
    }

    override suspend fun getTaskById(id: Long): Task {
        // The filter leaves an empty map when the id is missing or the task is cancelled, and
        // first() then throws NoSuchElementException instead of returning null.
        val map = taskDao.getTaskWithVillage(id).filter { it.key.task.status != TaskStatus.CANCELLED }
        return map.map { (key, village) ->
            Task(
                key.task.id, key.task.villageId, village!!.name,
                Polygon.fromJson(village.polygon),
                WorkTypeMappersKt.toWorkType(key.task.workType), WorkTypeMappersKt.toPriorityValue(key.task.status),
                key.task.startOn, key.task.dueOn, key.task.isExpiry,
                key.task.startedOn, key.task.completedOn, key.task.modifiedOn,
                null, key.task.isUploaded,
                key.chunks.map(VillageLinkMapper::toChunk),
            )
        }.first()
    }

    override suspend fun getFirstTaskAsync(): Task? {
        // A lower rank sorts first. DONE and CANCELLED keep their ranks so every status has an
        // entry, since the comparator's !! throws on a missing key.
        val statusOrderMap = mapOf(
            TaskStatus.WIP to 0, TaskStatus.PENDING to 1, TaskStatus.DONE to 2, TaskStatus.CANCELLED to 3
        )
        // Ties in status rank fall back to the task's order field, so of two PENDING tasks with
        // order 2 and 5, the one with 2 comes first.
        val comparator = PairPriorityComparator(statusOrderMap)
            .thenBy { it.first.task.order }
        val list = taskDao.getAllTasksWithVillages().toList()
            .filterNot { it.first.task.status == TaskStatus.DONE }
            .filterNot { it.first.task.status == TaskStatus.CANCELLED }
            .sortedWith(comparator)
        val selected = list.firstOrNull() ?: return null
        // Only the top-ranked task is checked. If its village is not downloaded the result is
        // null, even when a lower-ranked task's village is downloaded.
        if (selected.second!!.downloadState != DownloadState.DOWNLOADED) return null
        return Task(
            selected.first.task.id, selected.first.task.villageId, selected.second!!.name,
            Polygon.fromJson(selected.second!!.polygon),
            WorkTypeMappersKt.toWorkType(selected.first.task.workType), WorkTypeMappersKt.toPriorityValue(selected.first.task.status),
            selected.first.task.startOn, selected.first.task.dueOn, selected.first.task.isExpiry,
            selected.first.task.startedOn, selected.first.task.completedOn, selected.first.task.modifiedOn,
            null, selected.first.task.isUploaded,
            selected.first.chunks.map(VillageLinkMapper::toChunk),
        )
    }

    /**
     * Returns village ids, not task ids, with duplicates removed, so three tasks in two villages
     * give two entries. Cancelled tasks are not filtered out here.
     */
    override suspend fun getTaskIds() = taskDao.getAllTasks().map { it.villageId }.distinct()

    override fun observeTasks(withSummary: Boolean): Flow<List<Task>> {
        return taskDao.observeChunkProgress().map { tasks ->
            // Water sources per village, flagged by whether they were sprayed / sampled recently enough.
            val summaries = if (!withSummary) null else {
                // Summaries stay null when withSummary is false or no campaign is stored. Sample
                // and spray counts below then come out as 0.
                campaignDao.getCampaign()?.let { CampaignMapper.map(it) }?.let { campaign ->
                    val now = LocalDateTime.now()
                    waterSourceDao.getAll()
                        .map { source ->
                            val sampledRecently = source.lastSampledOn
                                ?.let { Duration.between(it, now) < campaign.samplePeriod } == true
                            val sprayedRecently = source.lastSprayedOn
                                ?.let { Duration.between(it, now) < campaign.sprayPeriod } == true
                            // Treatment is measured against the spray period and folds into the
                            // tuple's second flag together with spraying.
                            val treatedRecently = source.lastTreatedOn
                                ?.let { Duration.between(it, now) < campaign.sprayPeriod } == true
                            Tuple3(source, sprayedRecently || treatedRecently, sampledRecently)
                        }
                        .groupBy {
                            it.first.villageId
                        }
                }
            }
            val statusOrderMap = mapOf(
                TaskStatus.WIP to 0, TaskStatus.PENDING to 1, TaskStatus.DONE to 2, TaskStatus.CANCELLED to 3
            )
            val comparator = PriorityComparator(statusOrderMap)
                .thenBy { it.key.task.order }
            val list = tasks.entries.filter { it.key.task.status != TaskStatus.CANCELLED }
                .sortedWith(comparator).map { (key, village) ->
                    // Water sources of the village still waiting for this kind of work.
                    val remainingCount = when (key.task.workType) {
                        // Example: a village with 5 sources, 2 of them sampled recently, gives 5 -
                        // 2 = 3 for a SAMPLE task. A village with no sources gives 0 - 0 = 0.
                        WorkKind.SAMPLE -> (summaries?.get(key.task.villageId)?.size ?: 0) -
                            (summaries?.get(key.task.villageId)?.count { it.third } ?: 0)
                        WorkKind.SPRAY -> (summaries?.get(key.task.villageId)?.size ?: 0) -
                            (summaries?.get(key.task.villageId)?.count { it.second } ?: 0)
                        // Survey tasks get no count at all.
                        WorkKind.SURVEY -> null
                    }
                    Task(
                        key.task.id, key.task.villageId, village!!.name,
                        Polygon.fromJson(village.polygon),
                        WorkTypeMappersKt.toWorkType(key.task.workType), WorkTypeMappersKt.toPriorityValue(key.task.status),
                        key.task.startOn, key.task.dueOn, key.task.isExpiry,
                        key.task.startedOn, key.task.completedOn, key.task.modifiedOn,
                        remainingCount, key.task.isUploaded,
                        key.chunks.map(VillageLinkMapper::toChunk),
                    )
                }
            Timber.d("tasks = $list")
            list
        }
    }

    /**
     * Emissions are compared on id, status, start and finish times, count and, when
     * compareUploaded is set, the uploaded flag. A repeat is suppressed only when both values are
     * non-null, so consecutive nulls are each emitted.
     */
    override fun observeTask(includeDone: Boolean, compareUploaded: Boolean): Flow<Task?> {
        val statusOrderMap = mapOf(
            TaskStatus.WIP to 0, TaskStatus.PENDING to 1, TaskStatus.DONE to 2, TaskStatus.CANCELLED to 3
        )
        val comparator = PriorityComparator(statusOrderMap)
            .thenBy { it.key.task.order }
        // Each DAO emission re-selects the single top-ranked task. DONE tasks are excluded unless
        // includeDone is set, and cancelled ones are always excluded.
        return taskDao.observeChunkProgress().map { tasks ->
            val selected = tasks.entries
                .filterNot {
                    !includeDone && it.key.task.status == TaskStatus.DONE ||
                        it.key.task.status == TaskStatus.CANCELLED
                }
                .sortedWith(comparator)
                .firstOrNull()
            // As in getFirstTaskAsync, an undownloaded village for the top task yields null
            // instead of falling through to the next task.
            if (selected != null && selected.value!!.downloadState == DownloadState.DOWNLOADED) {
                Task(
                    selected.key.task.id, selected.key.task.villageId, selected.value!!.name,
                    Polygon.fromJson(selected.value!!.polygon),
                    WorkTypeMappersKt.toWorkType(selected.key.task.workType), WorkTypeMappersKt.toPriorityValue(selected.key.task.status),
                    selected.key.task.startOn, selected.key.task.dueOn, selected.key.task.isExpiry,
                    selected.key.task.startedOn, selected.key.task.completedOn, selected.key.task.modifiedOn,
                    null, selected.key.task.isUploaded,
                    selected.key.chunks.map(VillageLinkMapper::toChunk),
                )
            } else {
                null
            }
        }.distinctUntilChanged { old, new ->
            old != null && new != null && old.id == new.id && old.status == new.status &&
                old.startedOn == new.startedOn && old.completedOn == new.completedOn &&
                old.waterSourceCount == new.waterSourceCount &&
                (!compareUploaded || old.uploaded == new.uploaded)
        }
    }

    override suspend fun getSummary() {
        // Pushes start and finish times of rows not yet uploaded. startedOn!! throws for such a
        // row without a start time; the throw reaches the catch in getSummary and abandons the
        // whole sync.
        suspend fun uploadTasksAsync(campaign: Campaign, token: String) {
            val tasks = taskDao.getUnuploadedTasks()
            val updates = tasks.map { task ->
                UpdateAssignment(
                    task.id,
                    task.startedOn!!.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    task.completedOn?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
                )
            }.takeIf { it.isNotEmpty() } ?: return
            // Nothing is sent when there are no pending rows. A null or failed response leaves the
            // local rows unchanged.
            val uploadResponse = assignmentApi.updateAssignment(campaign.id, token, updates)
            if (uploadResponse != null && uploadResponse.isSuccessful()) {
                val updatedEntities = tasks.map {
                    // Each sent row is copied with the uploaded flag set to true and written back
                    // in one batch.
                    TaskEntity.copy(it, null, null, null, true, 0x1fff and 0x800.inv())
                }
                taskDao.updateTasks(updatedEntities.toTypedArray())
            }
        }

        // These reads sit outside the try, so a missing user id or token, or a failing campaign
        // lookup, throws to the caller instead of being logged.
        val userId = prefs.getUserId()!!
        val token = prefs.getToken()!!
        val campaign = campaignRepo.getCampaignAsync()
        try {
            uploadTasksAsync(campaign, token)
            val response = assignmentApi.fetchAssignment(campaign.id, token, userId)
            // Local rows are read after the upload step, so they already carry any uploaded flags
            // it set.
            val localTasks = taskDao.getAllTasks()
            // A failed fetch returns quietly after the upload has already run, and no local rows
            // are removed.
            if (!response.isSuccessful()) return
            val remoteTasks = response.body()!!
            // Rows are split by id: local-only ids are deleted, shared ids are candidates for
            // update, and remote-only ids are inserted. Each filter rebuilds an id list per
            // element, so the cost grows with the local count times the remote count.
            val removedTasks = localTasks.filter { local -> !remoteTasks.map { it.id }.contains(local.id) }
            val existingTasks = remoteTasks.filter { remote -> localTasks.map { it.id }.contains(remote.id) }
            val newTasks = remoteTasks.filter { remote -> !localTasks.map { it.id }.contains(remote.id) }
            newTasks.map { toEntity(it) }.takeIf { it.isNotEmpty() }?.let { entities ->
                db.withTransaction {
                    taskDao.insertTasks(entities.toTypedArray())
                    entities.filter { it.chunks != null }.flatMap { it.chunks!! }.also {
                        taskDao.insertTaskChunkCrossRefs(it.toTypedArray())
                    }
                }
            }
            existingTasks.map { toEntity(it) }.takeIf { it.isNotEmpty() }?.forEach { remote ->
                val local = localTasks.find { it.id == remote.id }!!
                // The remote row wins only when strictly newer. An equal or older modifiedOn keeps
                // the local row, including local changes not yet uploaded.
                if (remote.modifiedOn.isAfter(local.modifiedOn)) {
                    taskDao.updateTasks(arrayOf(remote))
                }
            }
            // This runs even when the remote list is empty, and in that case every local task is
            // deleted.
            taskDao.deleteTasks(removedTasks.toTypedArray())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun toEntity(remote: AssignmentTask): TaskEntity {
        // Remote work type codes map onto visit types: 0 and 4 become SAMPLE, 1 becomes SPRAY, and
        // 2 and 3 become SURVEY. Any other code throws IllegalStateException, which getSummary
        // catches, abandoning the rest of the sync.
        val visitType = when (remote.workType) {
            0 -> VisitType.SAMPLE
            1 -> VisitType.SPRAY
            2, 3 -> VisitType.SURVEY
            4 -> VisitType.SAMPLE
            else -> error("Illegal work type [${remote.workType}]")
        }
        // Epoch-millisecond times are converted in the device's default zone, and start and due
        // keep only the date. The uploaded flag is true because the row comes from the server.
        // Chunk ids become cross-refs keyed by the task id.
        return TaskEntity(
            remote.id,
            remote.villageId,
            WorkKindMapper.toWorkKind(visitType),
            WorkTypeConverter().toTaskStatus(remote.status),
            Instant.ofEpochMilli(remote.startOn).atZone(ZoneId.systemDefault()).toLocalDate(),
            Instant.ofEpochMilli(remote.dueOn).atZone(ZoneId.systemDefault()).toLocalDate(),
            LocalDateTime.ofInstant(Instant.ofEpochMilli(remote.startedOn), ZoneId.systemDefault()),
            LocalDateTime.ofInstant(Instant.ofEpochMilli(remote.completedOn), ZoneId.systemDefault()),
            remote.isExpiry,
            remote.order,
            LocalDateTime.ofInstant(Instant.ofEpochMilli(remote.modifiedOn), ZoneId.systemDefault()),
            true,
            remote.chunks?.map { TaskChunkCrossRef(remote.id, it) },
        )
    }

    override fun startTask(taskId: Long) {
        // Fire-and-forget: the call returns before the write happens, and failures reach only the
        // log through the scope's handler.
        launch {
            // Reading and rewriting inside one transaction stops another write from landing
            // between the two steps.
            db.withTransaction {
                val entity = taskDao.getTaskById(taskId) as TaskEntity
                // Sets WIP with the current time as startedOn and the uploaded flag false.
                taskDao.updateTasks(
                    arrayOf(TaskEntity.copy(entity, TaskStatus.WIP, LocalDateTime.now(), null, false, 0x1fff and (0x8 or 0x40 or 0x800).inv()))
                )
            }
        }
    }

    override fun stopTask(taskId: Long) {
        launch {
            db.withTransaction {
                val entity = taskDao.getTaskById(taskId) as TaskEntity
                // Marks the task DONE with the current time as completedOn and the uploaded flag
                // false.
                taskDao.updateTasks(
                    arrayOf(TaskEntity.copy(entity, TaskStatus.DONE, null, LocalDateTime.now(), false, 0x1fff and (0x8 or 0x80 or 0x800).inv()))
                )
            }
        }
    }

    // Orders task entries by the rank their status has in the given map.
    private class PriorityComparator(
        private val statusOrderMap: Map<TaskStatus, Int>,
    ) : Comparator<Map.Entry<TaskWithChunks, BasicVillageEntity?>> {
        override fun compare(
            o1: Map.Entry<TaskWithChunks, BasicVillageEntity?>,
            o2: Map.Entry<TaskWithChunks, BasicVillageEntity?>,
        ): Int {
            // !! throws if a status is missing from the map. With ranks from 0 to 3 the
            // subtraction cannot overflow: WIP against PENDING gives 0 - 1 = -1, so WIP sorts
            // first.
            val priorityA = statusOrderMap[o1.key.task.status]!!
            val priorityB = statusOrderMap[o2.key.task.status]!!

            return priorityA - priorityB
        }
    }

    // Same ordering as PriorityComparator, for task/village pairs.
    private class PairPriorityComparator(
        private val statusOrderMap: Map<TaskStatus, Int>,
    ) : Comparator<Pair<TaskWithChunks, BasicVillageEntity?>> {
        override fun compare(
            o1: Pair<TaskWithChunks, BasicVillageEntity?>,
            o2: Pair<TaskWithChunks, BasicVillageEntity?>,
        ): Int {
            // Uses the same lookup and subtraction as PriorityComparator, reading the pair's first
            // element.
            val priorityA = statusOrderMap[o1.first.task.status]!!
            val priorityB = statusOrderMap[o2.first.task.status]!!

            return priorityA - priorityB
        }
    }
}

package app.task

import androidx.room.withTransaction
import app.campaign2.Campaign
import app.campaign2.CampaignMapper
import app.campaign2.CampaignRepo
import app.campaign2.WorkKindMapper
import app.repo.chunk.VillageLinkMapper
import app.support.Tuple3
import app.support.priorityOf
import app.support.visitTypeOf
import app.task.data.TaskChunkCrossRef
import app.task.data.TaskEntity
import app.task.data.TaskStatus
import app.task.data.TaskWithChunks
import app.user.UserStore
import app.village.BasicVillageEntity
import app.village.DownloadState
import app.work.WorkKind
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
     * SupervisorJob keeps one failed launch from cancelling the scope and the writes still running
     * on it. The handler only logs, so callers of startTask and stopTask never see a failure.
     */
    private val scope = SupervisorJob() + Dispatchers.IO + exceptionHandler
    override val coroutineContext: CoroutineContext
        get() = scope

    // Dao
    private val taskDao = db.taskDao()
    private val villageDao = db.villageDao()
    private val campaignDao = db.campaignDao()

    override suspend fun getAllAsync(): List<Task> {
        // The DAO result is keyed by task with its village as the value. The `!!` on the village
        // throws if a task has no matching village row.
        val map = taskDao.getTasksWithVillages().filter { it.key.task.status != TaskStatus.CANCELLED }
        return map.map { (key, village) ->
            Task(
                id = key.task.taskId,
                villageId = key.task.villageId,
                villageName = village!!.name,
                areaPolygon = Polygon.fromJson(village.polygon),
                workType = visitTypeOf(key.task.workType),
                priority = priorityOf(key.task.status),
                startOn = key.task.startOn,
                dueOn = key.task.dueOn,
                isExpiry = key.task.isExpiry,
                startedOn = key.task.startedOn,
                completedOn = key.task.completedOn,
                modifiedOn = key.task.modifiedOn,
                isUploaded = key.task.isUploaded,
                chunks = key.chunks.map(VillageLinkMapper::toChunk),
            )
        }
    }

    override suspend fun getAsync(id: Long): Task {
        // first() throws NoSuchElementException when the id is unknown or the task is cancelled.
        // It never returns null.
        val map = taskDao.getWithVillageById(id).filter { it.key.task.status != TaskStatus.CANCELLED }
        return map.map { (key, village) ->
            Task(
                id = key.task.taskId,
                villageId = key.task.villageId,
                villageName = village!!.name,
                areaPolygon = Polygon.fromJson(village.polygon),
                workType = visitTypeOf(key.task.workType),
                priority = priorityOf(key.task.status),
                startOn = key.task.startOn,
                dueOn = key.task.dueOn,
                isExpiry = key.task.isExpiry,
                startedOn = key.task.startedOn,
                completedOn = key.task.completedOn,
                modifiedOn = key.task.modifiedOn,
                isUploaded = key.task.isUploaded,
                chunks = key.chunks.map(VillageLinkMapper::toChunk),
            )
        }.first()
    }

    override suspend fun getFirstTaskAsync(): Task? {
        // Lower rank sorts first, so WIP comes before PENDING. DONE and CANCELLED are filtered out
        // below, so their ranks are unused here.
        val statusOrderMap = mapOf(
            TaskStatus.WIP to 0, TaskStatus.PENDING to 1, TaskStatus.DONE to 2, TaskStatus.CANCELLED to 3
        )
        val comparator = PairPriorityComparator(statusOrderMap)
            .thenBy { it.first.task.order }
        val list = taskDao.getTasksWithVillages().toList()
            .filterNot { it.first.task.status == TaskStatus.DONE }
            .filterNot { it.first.task.status == TaskStatus.CANCELLED }
            .sortedWith(comparator)
        val selected = list.firstOrNull() ?: return null
        // Only the top-ranked task is checked. If its village is not downloaded, this returns null
        // instead of falling back to the next task.
        if (selected.second!!.downloadState != DownloadState.DOWNLOADED) return null
        return Task(
            id = selected.first.task.taskId,
            villageId = selected.first.task.villageId,
            villageName = selected.second!!.name,
            areaPolygon = Polygon.fromJson(selected.second!!.polygon),
            workType = visitTypeOf(selected.first.task.workType),
            priority = priorityOf(selected.first.task.status),
            startOn = selected.first.task.startOn,
            dueOn = selected.first.task.dueOn,
            isExpiry = selected.first.task.isExpiry,
            startedOn = selected.first.task.startedOn,
            completedOn = selected.first.task.completedOn,
            modifiedOn = selected.first.task.modifiedOn,
            isUploaded = selected.first.task.isUploaded,
            chunks = selected.first.chunks.map(VillageLinkMapper::toChunk),
        )
    }

    /**
     * Each village is listed once and includes villages of done and cancelled tasks, since getAll
     * is not filtered by status.
     */
    override suspend fun getRequiredVillagesAsync() = taskDao.getAll().map { it.villageId }.distinct()

    override fun getAllFlow(withSummary: Boolean): Flow<List<Task>> {
        return taskDao.observeTasks().map { tasks ->
            // Water sources per village, flagged by whether they were sprayed / sampled recently enough.
            val summaries = if (!withSummary) null else {
                // Summaries stay null when withSummary is false or no campaign is stored.
                // remainingCount then becomes 0 for SAMPLE and SPRAY, and null for SURVEY.
                campaignDao.getCampaign()?.let { CampaignMapper.toCampaign(it) }?.let { campaign ->
                    val now = LocalDateTime.now()
                    villageDao.getWaterSources()
                        .map { source ->
                            val sampledRecently = source.sampledOn
                                ?.let { Duration.between(it, now) < campaign.sampleInterval } == true
                            val sprayedRecently = source.sprayedOn
                                ?.let { Duration.between(it, now) < campaign.sprayInterval } == true
                            // Treatment is measured against sprayInterval as well, and either
                            // spraying or treating counts as recent.
                            val treatedRecently = source.treatedOn
                                ?.let { Duration.between(it, now) < campaign.sprayInterval } == true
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
                        // Remaining is the number of sources minus the recently covered ones. For
                        // example, 5 sources with 2 sampled recently gives 3.
                        WorkKind.SAMPLE -> (summaries?.get(key.task.villageId)?.size ?: 0) -
                            (summaries?.get(key.task.villageId)?.count { it.third } ?: 0)
                        WorkKind.SPRAY -> (summaries?.get(key.task.villageId)?.size ?: 0) -
                            (summaries?.get(key.task.villageId)?.count { it.second } ?: 0)
                        WorkKind.SURVEY -> null
                    }
                    Task(
                        id = key.task.taskId,
                        villageId = key.task.villageId,
                        villageName = village!!.name,
                        areaPolygon = Polygon.fromJson(village.polygon),
                        workType = visitTypeOf(key.task.workType),
                        priority = priorityOf(key.task.status),
                        startOn = key.task.startOn,
                        dueOn = key.task.dueOn,
                        isExpiry = key.task.isExpiry,
                        startedOn = key.task.startedOn,
                        completedOn = key.task.completedOn,
                        modifiedOn = key.task.modifiedOn,
                        remainingCount = remainingCount,
                        isUploaded = key.task.isUploaded,
                        chunks = key.chunks.map(VillageLinkMapper::toChunk),
                    )
                }
            Timber.d("tasks = $list")
            list
        }
    }

    /**
     * Two emissions count as equal only when both are non-null and match on the listed fields. A
     * null after a null is therefore always emitted again. isUploaded is compared only when
     * compareUploaded is set.
     */
    override fun getFirstTaskFlow(includeDone: Boolean, compareUploaded: Boolean): Flow<Task?> {
        val statusOrderMap = mapOf(
            TaskStatus.WIP to 0, TaskStatus.PENDING to 1, TaskStatus.DONE to 2, TaskStatus.CANCELLED to 3
        )
        val comparator = PriorityComparator(statusOrderMap)
            .thenBy { it.key.task.order }
        return taskDao.observeTasks().map { tasks ->
            val selected = tasks.entries
                .filterNot {
                    // && binds tighter than ||, so this drops DONE only when includeDone is false
                    // and always drops CANCELLED. When DONE is kept, it ranks after WIP and
                    // PENDING.
                    !includeDone && it.key.task.status == TaskStatus.DONE ||
                        it.key.task.status == TaskStatus.CANCELLED
                }
                .sortedWith(comparator)
                .firstOrNull()
            if (selected != null && selected.value!!.downloadState == DownloadState.DOWNLOADED) {
                Task(
                    id = selected.key.task.taskId,
                    villageId = selected.key.task.villageId,
                    villageName = selected.value!!.name,
                    areaPolygon = Polygon.fromJson(selected.value!!.polygon),
                    workType = visitTypeOf(selected.key.task.workType),
                    priority = priorityOf(selected.key.task.status),
                    startOn = selected.key.task.startOn,
                    dueOn = selected.key.task.dueOn,
                    isExpiry = selected.key.task.isExpiry,
                    startedOn = selected.key.task.startedOn,
                    completedOn = selected.key.task.completedOn,
                    modifiedOn = selected.key.task.modifiedOn,
                    isUploaded = selected.key.task.isUploaded,
                    chunks = selected.key.chunks.map(VillageLinkMapper::toChunk),
                )
            } else {
                null
            }
        }.distinctUntilChanged { old, new ->
            old != null && new != null && old.id == new.id && old.priority == new.priority &&
                old.startedOn == new.startedOn && old.completedOn == new.completedOn &&
                old.remainingCount == new.remainingCount &&
                (!compareUploaded || old.isUploaded == new.isUploaded)
        }
    }

    /**
     * Local progress is sent before remote assignments are fetched and merged.
     */
    override suspend fun syncAsync() {
        suspend fun uploadTasksAsync(campaign: Campaign, userId: String) {
            val tasks = taskDao.getNotUploaded()
            val updates = tasks.map { task ->
                UpdateAssignment(
                    task.taskId,
                    task.startedOn!!.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    task.completedOn?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
                )
            }.takeIf { it.isNotEmpty() } ?: return
            val uploadResponse = assignmentApi.updateAssignment(campaign.id, userId, updates)
            // Tasks are marked uploaded only on a successful response. Otherwise they stay pending
            // for the next sync.
            if (uploadResponse != null && uploadResponse.isSuccessful()) {
                val updatedEntities = tasks.map {
                    it.copy(
                        isUploaded = true
                    )
                }
                taskDao.updateAll(*updatedEntities.toTypedArray())
            }
        }

        // These calls sit outside the try, so a missing user id or a campaign failure propagates
        // to the caller instead of being logged.
        val userId = prefs.getUserId()!!
        val campaign = campaignRepo.observeFirstCampaign()
        try {
            uploadTasksAsync(campaign, userId)
            val response = assignmentApi.fetchAssignment(campaign.id, userId, prefs.getLastSyncTime()!!)
            val localTasks = taskDao.getAll()
            // On a failed fetch nothing is inserted, updated or deleted.
            if (!response.isSuccessful()) return
            val remoteTasks = response.body!!
            // Any local task absent from the response is deleted, whatever its isUploaded state.
            val removedTasks = localTasks.filter { local -> !remoteTasks.map { it.id }.contains(local.taskId) }
            val existingTasks = remoteTasks.filter { remote -> localTasks.map { it.taskId }.contains(remote.id) }
            val newTasks = remoteTasks.filter { remote -> !localTasks.map { it.taskId }.contains(remote.id) }
            newTasks.map { toEntity(it) }.takeIf { it.isNotEmpty() }?.let { entities ->
                db.withTransaction {
                    taskDao.insertAll(*entities.toTypedArray())
                    entities.filter { it.chunks != null }.flatMap { it.chunks!! }.also {
                        taskDao.insertChunkRefs(*it.toTypedArray())
                    }
                }
            }
            existingTasks.map { toEntity(it) }.takeIf { it.isNotEmpty() }?.forEach { remote ->
                val local = localTasks.find { it.taskId == remote.taskId }!!
                // The remote copy wins only when strictly newer. On equal timestamps the local row
                // is kept.
                if (remote.modifiedOn.isAfter(local.modifiedOn)) {
                    taskDao.updateAll(remote)
                }
            }
            taskDao.deleteAll(*removedTasks.toTypedArray())
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Builds the local row for a server assignment. It is marked uploaded because it came from the
     * server.
     */
    fun toEntity(remote: AssignmentTask): TaskEntity {
        // Codes 0 and 4 both map to SAMPLE, and 2 and 3 both map to SURVEY. Any other code throws,
        // which aborts the whole sync through its catch.
        val visitType = when (remote.workType) {
            0 -> VisitType.SAMPLE
            1 -> VisitType.SPRAY
            2, 3 -> VisitType.SURVEY
            4 -> VisitType.SAMPLE
            else -> error("Illegal work type [${remote.workType}]")
        }
        return TaskEntity(
            taskId = remote.id,
            villageId = remote.villageId,
            workType = WorkKindMapper.toWorkKind(visitType),
            status = TaskStatus.fromValue(remote.status),
            startOn = Instant.ofEpochMilli(remote.startOn).atZone(ZoneId.systemDefault()).toLocalDate(),
            dueOn = Instant.ofEpochMilli(remote.dueOn).atZone(ZoneId.systemDefault()).toLocalDate(),
            isExpiry = remote.isExpiry,
            startedOn = LocalDateTime.ofInstant(Instant.ofEpochMilli(remote.startedOn), ZoneId.systemDefault()),
            completedOn = LocalDateTime.ofInstant(Instant.ofEpochMilli(remote.completedOn), ZoneId.systemDefault()),
            modifiedOn = LocalDateTime.ofInstant(Instant.ofEpochMilli(remote.modifiedOn), ZoneId.systemDefault()),
            order = remote.order,
            chunks = remote.chunkIds?.map { TaskChunkCrossRef(remote.id, it) },
            isUploaded = true,
        )
    }

    override fun startTask(taskId: Long) {
        // Fire-and-forget: this returns before the write happens. The transaction keeps the read
        // and the update atomic.
        launch {
            db.withTransaction {
                val entity = taskDao.getById(taskId)
                taskDao.updateAll(
                    entity.copy(
                        status = TaskStatus.WIP,
                        startedOn = LocalDateTime.now(),
                        isUploaded = false
                    )
                )
            }
        }
    }

    override fun stopTask(taskId: Long) {
        launch {
            db.withTransaction {
                val entity = taskDao.getById(taskId)
                taskDao.updateAll(
                    entity.copy(
                        status = TaskStatus.DONE,
                        completedOn = LocalDateTime.now(),
                        isUploaded = false
                    )
                )
            }
        }
    }

    // Orders task entries by the rank their status has in the given map.
    private class PriorityComparator(
        private val statusOrderMap: Map<TaskStatus, Int>,
    ) : Comparator<Map.Entry<TaskWithChunks, BasicVillageEntity?>> {
        /**
         * Sorting is stable, and callers break ties by task order through thenBy.
         */
        override fun compare(
            o1: Map.Entry<TaskWithChunks, BasicVillageEntity?>,
            o2: Map.Entry<TaskWithChunks, BasicVillageEntity?>,
        ): Int {
            // A status missing from the map throws here through `!!`.
            val priorityA = statusOrderMap[o1.key.task.status]!!
            val priorityB = statusOrderMap[o2.key.task.status]!!

            // Subtraction cannot overflow, because the ranks used are 0 to 3.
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
            val priorityA = statusOrderMap[o1.first.task.status]!!
            val priorityB = statusOrderMap[o2.first.task.status]!!

            return priorityA - priorityB
        }
    }
}

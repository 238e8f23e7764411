/*
 * Turns the active campaign and the current task into one view state, then derives the map
 * overlays and dialogs from it. A background job combines the two sources: while a task is open it
 * keeps rebuilding a Success state from the task's water sources and houses; once the task is
 * missing or has status 3, it emits TasksCompleted instead. The pixels and syncBarStateFlow flows
 * are recomputed from that state. Every task action reads the task from the latest Success state,
 * so before one exists they either return early or throw.
 */
package com.brirador.app.screen.work

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.campaign.WaterSource
import app.campaign.WaterSourceRepository
import app.campaign2.CampaignRepo
import app.feature.BooleanFlowProvider
import app.repo.house.HouseStatus
import app.map.House
import app.map.HouseType
import app.map.PixelView
import app.map.StateMapper
import app.map.Tile
import app.map.VillageItem
import app.map.WaterSourceType2
import app.map.WaterSourceView
import app.repo.chunk.ChunkRepo
import app.repo.house.HouseInput
import app.repo.house.HouseRepo
import app.repo.pixel.PixelRepository
import app.repo.village.VillageDao
import app.task.Task
import app.task.TaskRepo
import app.user.UserStore
import app.work.PixelViewsResult
import app.work.SyncResult
import app.work.SyncState
import app.work.TaskInfo
import app.work.WorkViewState
import com.brirador.app.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import location2.LatLongLocation
import location2.VisitType
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import viewmodel.JobTrackingViewModel

/**
 * The work screen's model: the current task with its village, chunks, water sources and houses,
 * the scanned pixels of a survey, the sync bar, and the task's start, completion and house reports.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class WorkViewModel(
    application: Application,
    private val campaignRepo: CampaignRepo,
    private val chunkRepo: ChunkRepo,
    private val villageRepo: VillageDao,
    @JvmField val taskRepo: TaskRepo,
    private val waterSourceRepo: WaterSourceRepository,
    private val houseRepo: HouseRepo,
    private val pixelRepo: PixelRepository,
    private val unsyncedData: BooleanFlowProvider,
    private val userPrefs: UserStore,
    remoteConfig: FirebaseRemoteConfig,
) : JobTrackingViewModel(application) {

    /**
     * Holds Idle until the first campaign and task pair has been combined.
     */
    private val mutableViewState = MutableStateFlow<WorkViewState>(WorkViewState.Idle.instance)
    @JvmField val viewState: StateFlow<WorkViewState> = mutableViewState.asStateFlow()

    /** Farthest distance, in metres, at which a house or water source can be reported. */
    val maxWaterSourceDistanceInMeter: Double =
        remoteConfig.getLong("max_available_water_source_distance_in_meter").toDouble()

    init {
        // The collection runs on the IO dispatcher and its job is added to jobs, so it lives as
        // long as this model keeps it.
        jobs += viewModelScope.launch(Dispatchers.IO) {
            // The campaign flow is filtered to non-null values, so no state is produced until a
            // campaign exists. After that, a change to either the campaign or the task emits a new
            // pair.
            combine(campaignRepo.getCampaignFlow().filterNotNull(), taskRepo.observeTask(true, true)) { campaign, task ->
                campaign to task
            }.flatMapLatest { (campaign, task) ->
                // A done task (status 3) or no task at all ends the work on this screen.
                if (task == null || task.status == 3) {
                    // The state carries the task, which is null when there is none, so observers
                    // can tell a finished task from no task.
                    flowOf(WorkViewState.TasksCompleted(task))
                } else {
                    val village = VillageItem(task.villageId, task.villageName, task.villageBorder, null, 24)
                    // Each chunk of the task becomes one map tile, so the tile count equals the
                    // chunk count.
                    val tiles = task.chunks.map { area ->
                        val b = area.bounds
                        // The corner points are passed in the order 2, 1, 4, 3 of the chunk's
                        // bounds, not in their numbered order.
                        Tile(
                            area.id, Point.fromLngLat(b.lng2, b.lat2), Point.fromLngLat(b.lng1, b.lat1),
                            Point.fromLngLat(b.lng4, b.lat4), Point.fromLngLat(b.lng3, b.lat3),
                        )
                    }
                    // Because of flatMapLatest, a new campaign or task cancels this inner combine.
                    // Within it, each new water source or house list rebuilds the whole Success
                    // state, with every source and house mapped again.
                    combine(
                        waterSourceRepo.observeByTask(task.villageId, task.workType, campaign),
                        houseRepo.getHouses(task.villageId),
                    ) { sources, houses ->
                        WorkViewState.Success(
                            campaign, task, village, tiles,
                            sources.map(::toWaterSourceView), houses.map(::toHouseView),
                        )
                    }
                }
            }.collect { mutableViewState.value = it }
        }
    }

    /** The survey's scanned pixels; 100 pixels make up each chunk of the task. */
    val pixels: Flow<PixelViewsResult> = viewState.flatMapLatest { state ->
        if (state is WorkViewState.Success && state.task.workType == VisitType.SURVEY) {
            // Only survey tasks in a Success state observe pixels; any other state gives Empty
            // below.
            pixelRepo.observePixels(state.task.id).map { list ->
                val color = ContextCompat.getColor(getApplication(), R.color.fill_pixel)
                // Only scanned pixels are drawn. The second argument is the pixel total, for
                // example 4 chunks × 100 = 400.
                PixelViewsResult.Success(
                    list.filter { it.isScanned }.map {
                        PixelView(
                            it.pixelId,
                            Point.fromLngLat(it.topLeft.longitude, it.topLeft.latitude),
                            Point.fromLngLat(it.topRight.longitude, it.topRight.latitude),
                            Point.fromLngLat(it.bottomLeft.longitude, it.bottomLeft.latitude),
                            Point.fromLngLat(it.bottomRight.longitude, it.bottomRight.latitude),
                            color,
                        )
                    },
                    state.tiles.size * 100,
                )
            }
        } else {
            flowOf(PixelViewsResult.Empty.instance)
        }
    }

    /**
     * Emits again when either the view state or the unsynced flag changes.
     */
    val syncBarStateFlow: Flow<SyncResult> = combine(viewState, unsyncedData.isDataUnsynced()) { state, unsynced ->
        if (state is WorkViewState.Success) {
            // The third argument is true only when the task's status is 1.
            SyncResult.Success(
                if (unsynced) SyncState.PENDING_SYNC else SyncState.SYNCED,
                state.task.villageName,
                state.task.status == 1,
            )
        } else {
            SyncResult.Idle.instance
        }
    }

    /**
     * Null unless the latest state is Success; startTask, markComplete and saveHouse then return
     * without doing anything.
     */
    private val task: Task?
        get() = (viewState.value as? WorkViewState.Success)?.task

    fun startTask() {
        task?.let { taskRepo.startTask(it.id) }
    }

    /**
     * Ends the current task; when its work is all done, the village is also marked complete for
     * the task's work type.
     */
    fun markComplete(workDone: Boolean) {
        val task = task ?: return
        // The task is stopped on the caller's thread. Only the village marking below runs on the
        // IO dispatcher.
        taskRepo.stopTask(task.id)
        if (workDone) {
            viewModelScope.launch(Dispatchers.IO) {
                // The when covers all three work types, so each completed task marks exactly one
                // kind of village progress.
                when (task.workType) {
                    VisitType.SURVEY -> villageRepo.markSurveyComplete(task.villageId)
                    VisitType.SPRAY -> villageRepo.markSprayComplete(task.villageId)
                    VisitType.SAMPLE -> villageRepo.markSampleComplete(task.villageId)
                }
            }
        }
    }

    /**
     * Precondition: the state must be Success and must hold a house with this id. Otherwise the
     * cast or first() throws.
     */
    fun findHouse(houseId: String): House =
        (viewState.value as WorkViewState.Success).houses.first { it.houseId == houseId }

    /** Adds a house at [location] when [houseId] is null, else reports [status] on that house. */
    fun saveHouse(houseId: String?, location: Point, status: HouseStatus) {
        val task = task ?: return
        viewModelScope.launch(Dispatchers.IO) {
            if (houseId == null) {
                // A new house gets the same timestamp for both of its time fields.
                val now = LocalDateTime.now()
                houseRepo.insertAsync(
                    arrayOf(
                        HouseInput(
                            status, task.id, task.villageId, LatLongLocation(location.latitude(), location.longitude()),
                            false, now, now,
                        ),
                    ),
                )
            } else {
                // An existing house keeps its position; only the status is saved, under the
                // current task's id.
                houseRepo.saveHouse(houseId, task.id, status)
            }
        }
    }

    /**
     * Both house entry points behave the same: a null id adds a house, any other id reports on it.
     */
    fun reportHouseStatus(houseId: String?, location: Point, status: HouseStatus) =
        saveHouse(houseId, location, status)

    /** The current task's summary, for the info and complete-task dialogs. */
    suspend fun getTaskInfoAsync(): TaskInfo {
        // Callable only while the state is Success; otherwise the cast throws.
        val state = viewState.value as WorkViewState.Success
        val task = state.task
        // A task that has not started is timed from now, so its duration reads 0:00.
        val startedOn = task.startedOn ?: LocalDateTime.now()
        val sources = state.waterSourceViews
        // Houses are read fresh from the repository, while water sources come from the current
        // state.
        val houses = houseRepo.getAsync(task.villageId)
        // Formatted below as hours and padded minutes, for example 135 minutes becomes "2:15".
        val minutes = Duration.between(startedOn, LocalDateTime.now()).toMinutes()
        // Requiring at least one chunk keeps the divisor non-zero. Example: 150 scanned pixels
        // over 3 chunks gives 15000 / 300 = 50%, with integer division rounding down.
        val surveyed = if (task.workType == VisitType.SURVEY && state.tiles.isNotEmpty()) {
            val scanned = pixelRepo.getPixelsForTask(task.id).count { it.isScanned }
            "${scanned * 100 / (state.tiles.size * 100)}%"
        } else {
            null
        }
        // The two house counts are houses added under this task and houses with any action from
        // this task.
        return TaskInfo(
            task.villageName,
            task.workType.name.lowercase(),
            sources.count { it.state == WaterSourceType2.NEW },
            sources.count { it.state == WaterSourceType2.SPRAYED },
            sources.count { it.state == WaterSourceType2.SAMPLED },
            sources.count { it.state == WaterSourceType2.ISSUE },
            houses.count { it.taskId == task.id },
            houses.count { house -> house.actions.any { it.taskId == task.id } },
            DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm").format(startedOn),
            String.format("%d:%02d", minutes / 60, minutes % 60),
            surveyed,
        )
    }

    /**
     * A source without a polygon gets a null polygon; otherwise its points form a single outer
     * ring.
     */
    private fun toWaterSourceView(source: WaterSource): WaterSourceView = WaterSourceView(
        source.id, source.taskId, source.lastUpdated, source.lastSprayed, source.lastSampled,
        source.lastTreated, source.photoUrl, source.localPhoto,
        Point.fromLngLat(source.center.longitude, source.center.latitude),
        source.polygon?.map { Point.fromLngLat(it.longitude, it.latitude) }?.let { Polygon.fromLngLats(listOf(it)) },
        StateMapper.toState(source.state),
    )

    /** A house denied access twice or more is blocked. */
    private fun toHouseView(house: app.repo.house.House): House = House(
        house.id,
        Point.fromLngLat(house.location.longitude, house.location.latitude),
        when (house.status) {
            HouseStatus.SURVEYED -> HouseType.SURVEYED
            HouseStatus.NOT_AT_HOME -> HouseType.NOT_AT_HOME
            // Example: a house with two ACCESS_DENIED actions maps to BLOCKED, while one with a
            // single denial stays ACCESS_DENIED.
            HouseStatus.ACCESS_DENIED ->
                if (house.actions.count { it.status == HouseStatus.ACCESS_DENIED } >= 2) HouseType.BLOCKED
                else HouseType.ACCESS_DENIED
        },
    )
}

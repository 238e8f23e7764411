/*
 * Builds the task screen's state: a filtered list of task items, the village outlines and water
 * sources behind them, and a separate sync status. On creation it fetches the campaign once. It
 * then chains the filter flow into the repository's task flow with flatMapLatest, so a new filter
 * or task list cancels the previous pipeline, including any location updates. Each pass derives
 * villages and water sources from the tasks and hands them to buildTaskState, which turns status
 * codes into labels and colours and adds week headers for completed or expired views. A second
 * coroutine merges two boolean flows into the sync state.
 */
package com.brirador.app.screen.tasks

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.campaign2.Campaign
import app.campaign2.CampaignRepo
import com.google.android.gms.location.LocationRequest
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.brirador.app.R
import com.brirador.app.core.App
import com.patloew.colocation.CoLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.map.StateMapper
import app.map.VillageItem
import app.map.WaterSourceView
import com.mapbox.turf.TurfMeasurement
import app.user.UserStore
import app.task.Task
import app.task.TaskHelper
import app.task.TaskRepo
import app.tasks.ui.HeaderView
import app.tasks.ui.ItemView
import app.tasks.ui.SyncUiState
import app.tasks.ui.TaskFilter
import app.tasks.ui.TaskItem
import app.tasks.ui.TasksUiState
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.WeekFields
import app.feature.BooleanFlowProvider
import viewmodel.JobTrackingViewModel
import location2.VisitType
import app.campaign.WaterSourceRepository
import app.work.SyncState
import java.util.Locale
import kotlin.math.abs

// Task status codes: 1 = in progress, 2 = pending, 3 = done
class TasksViewModel(
    application: Application,
    private val repo: BooleanFlowProvider,
    private val campaignRepo: CampaignRepo,
    private val taskRepo: TaskRepo,
    private val waterSourceRepo: WaterSourceRepository,
    private val prefs: UserStore,
    private val location: CoLocation
) : JobTrackingViewModel(application) {

    /**
     * Holds SyncLoading until the combined flows in init emit for the first time; after that every
     * value is a SyncSuccess.
     */
    private val mutableSyncState = MutableStateFlow<SyncUiState>(SyncUiState.SyncLoading.INSTANCE)
    val syncState = mutableSyncState.asStateFlow()

    /**
     * Stays TasksLoading until the task pipeline emits, and returns to it whenever the chosen
     * filter matches no tasks.
     */
    private val mutableTasksState = MutableStateFlow<TasksUiState>(TasksUiState.TasksLoading.INSTANCE)
    val tasksState = mutableTasksState.asStateFlow()

    /**
     * High-accuracy fixes requested every 10 * 1000 ms, that is every 10 seconds; the task
     * pipeline only subscribes to them for the UPCOMING and FUTURE filters when a location
     * permission is granted.
     */
    private val locationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        interval = 10 * 1000L
    }

    /**
     * Public and writable so the screen can switch filters; each new value restarts the task
     * pipeline through flatMapLatest.
     */
    val filter = MutableStateFlow(TaskFilter.UPCOMING)

    init {
        val context = application.applicationContext

        // Runs on IO because the campaign lookup and the water source queries below are called
        // directly inside the flow.
        jobs += viewModelScope.launch(Dispatchers.IO) {
            // Fetched once per view model, before collection starts, so later campaign changes are
            // not picked up by this pipeline.
            val campaign = campaignRepo.getCampaignAsync()
            filter.flatMapLatest { type ->
                taskRepo.observeTasks(true).flatMapLatest { tasks ->
                    val today = LocalDate.now()
                    // The `when` covers every TaskFilter, so adding a filter value requires a
                    // branch here and in buildTaskState.
                    val filterItems = when (type) {
                        // Keeps in-progress tasks (1) and pending tasks (2) that either do not
                        // expire or have today inside startOn..dueOn; only the first three in
                        // repository order survive.
                        TaskFilter.UPCOMING -> {
                            tasks.filter {
                                !(((it.isExpiry && today !in it.startOn..it.dueOn) ||
                                        it.status != 2) && it.status != 1)
                            }
                                .take(3)
                        }
                        // Keeps every non-done task that does not expire, plus expiring ones that
                        // are in progress or still pending on or before dueOn. For example, an
                        // expiring pending task whose window starts next month stays in the list.
                        TaskFilter.FUTURE -> {
                            tasks.filter { it.status != 3 }
                                .filter {
                                    if (it.isExpiry && (today.isBefore(it.dueOn) || today.isEqual(it.dueOn)) && it.status == 2) true
                                    else !(it.isExpiry && it.status != 1)
                                }
                        }
                        // Only status 3; these are grouped by completedOn week later, so each
                        // needs a completedOn.
                        TaskFilter.COMPLETED -> {
                            tasks.filter { it.status == 3 }
                        }
                        // Expiring pending tasks whose dueOn is strictly before today; a task due
                        // today is not yet expired.
                        TaskFilter.EXPIRED -> {
                            tasks.filter {
                                it.isExpiry && it.dueOn.isBefore(LocalDate.now()) && it.status == 2
                            }
                        }
                    }
                    // One representative task per village, the first in list order; its workType
                    // is the one used for the water source query below.
                    val uniqueVillages = tasks.distinctBy { it.villageId }
                    val villages = uniqueVillages.map {
                        val feature = Feature.fromGeometry(it.villageBorder)
                        // The village marker sits at Turf's center of the border geometry, the
                        // middle of its bounding box, which can fall outside an irregular polygon.
                        val point = TurfMeasurement.center(feature).geometry() as Point

                        // Mask 16 leaves colorRes at its default, transparent.
                        VillageItem(it.villageId, it.villageName, it.villageBorder, point, 16)
                    }
                    // Water sources for all villages are gathered into one flat list.
                    val sourcesMap = arrayListOf<WaterSourceView>()
                    villages.forEach {
                        // Always found, because villages were built from uniqueVillages with the
                        // same ids.
                        val task = uniqueVillages.find { task -> task.villageId == it.id }!!
                        val sources =
                            waterSourceRepo.findByTaskFilter(task.villageId, campaign, task.workType)
                        sourcesMap.addAll(sources.map { source ->
                            val state = source.state!!
                            // GeoJSON points take longitude first, then latitude.
                            val centroid = Point.fromLngLat(
                                source.center.longitude,
                                source.center.latitude
                            )
                            // Builds a single outer ring with no holes; sources without polygon
                            // points get a null polygon.
                            val polygon = source.polygon?.map {
                                Point.fromLngLat(it.longitude, it.latitude)
                            }?.let { polygonList ->
                                Polygon.fromLngLats(
                                    listOf(polygonList)
                                )
                            }
                            WaterSourceView(
                                source.id,
                                source.taskId,
                                source.lastUpdated,
                                source.lastSprayed,
                                source.lastSampled,
                                source.lastTreated,
                                source.photoUrl,
                                source.localPhoto,
                                centroid,
                                polygon,
                                StateMapper.toState(state),
                            )
                        })
                    }
                    // Empty filter results are shown as TasksLoading rather than as a success with
                    // no items.
                    if (filterItems.isEmpty()) flowOf(TasksUiState.TasksLoading.INSTANCE)
                    else if ((type == TaskFilter.UPCOMING || type == TaskFilter.FUTURE) && (ContextCompat.checkSelfPermission(
                            context,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(
                                    context,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ) == PackageManager.PERMISSION_GRANTED)
                    ) flow {
                        // First emit without a position, then refresh distances on each location update
                        emit(
                            buildTaskState(
                                this@TasksViewModel,
                                context,
                                campaign,
                                filterItems,
                                null,
                                villages,
                                sourcesMap,
                                type
                            )
                        )
                        // Each location fix rebuilds the whole state with fresh distances;
                        // flatMapLatest cancels this subscription when the filter or the task list
                        // changes.
                        emitAll(
                            location.getLocationUpdates(locationRequest).map { gpsPoint ->
                                buildTaskState(
                                    this@TasksViewModel,
                                    context,
                                    campaign,
                                    filterItems,
                                    gpsPoint,
                                    villages,
                                    sourcesMap,
                                    type
                                )
                            }
                        )
                    }
                    else flowOf(
                        buildTaskStateWithoutLocation(
                            this@TasksViewModel,
                            context,
                            campaign,
                            filterItems,
                            villages,
                            sourcesMap,
                            type
                        )
                    )
                }
            }.collect {
                // Assigning to a MutableStateFlow from the IO dispatcher is allowed; collectors
                // see only the latest state.
                mutableTasksState.value = it
            }
        }
        // Despite the lambda names, the first flag comes from isDataUnsynced and the second from
        // observeRequestFlag. Neither set gives SYNCED, the request flag alone or with the other
        // gives SYNCING, and only unsynced data gives PENDING_SYNC.
        jobs += viewModelScope.launch(Dispatchers.IO) {
            repo.isDataUnsynced()
                .combine(prefs.observeRequestFlag()) { isUploading: Boolean, isSyncing: Boolean ->
                    if (!isUploading && !isSyncing) SyncState.SYNCED
                    else if (isSyncing) SyncState.SYNCING
                    else SyncState.PENDING_SYNC
                }
                .collect { mutableSyncState.value = SyncUiState.SyncSuccess(it) }
        }
    }

    /** Starts [item]'s task; the task list and work screen follow from the stored task. */
    fun startTask(item: ItemView) {
        taskRepo.startTask(item.id)
    }

    /** Runs once location is ready; the task flow reads the location permission by itself. */
    fun inject() = Unit

    /**
     * The helpers are static, so the view model is passed in explicitly where its application
     * resources are needed.
     */
    companion object {
        /** The first day of [date]'s week, by the device locale's week rules. */
        private fun weekStart(date: TemporalAccessor): LocalDate =
            LocalDate.from(date).with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1)

        /**
         * Absolute week difference, so past and future weeks at the same distance share a group.
         * For example, a date in the week starting 14 days before thisWeek gives -2, reported as
         * 2.
         */
        private fun weeksBetween(date: TemporalAccessor, thisWeek: LocalDate): Int =
            abs(ChronoUnit.WEEKS.between(weekStart(date), thisWeek)).toInt()

        /**
         * Delegates with a null location, so every item's distance is null.
         */
        private fun buildTaskStateWithoutLocation(
            vm: TasksViewModel,
            context: Context,
            campaign: Campaign,
            filterItems: List<Task>,
            villages: List<VillageItem>,
            sourcesMap: List<WaterSourceView>,
            type: TaskFilter,
        ): TasksUiState =
            buildTaskState(
                vm,
                context,
                campaign,
                filterItems,
                null,
                villages,
                sourcesMap,
                type
            )

        /**
         * Maps each task to an ItemView in input order, then flattens the result or groups it
         * under week headers depending on the filter.
         */
        private fun buildTaskState(
            vm: TasksViewModel,
            context: Context,
            campaign: Campaign,
            tasks: List<Task>,
            location: Location?,
            villages: List<VillageItem>,
            sourcesMap: List<WaterSourceView>,
            type: TaskFilter,
        ): TasksUiState {
            // Read once per build, so every item's canStart uses the same day.
            val today = LocalDate.now()

            val items = tasks.mapIndexed { i, task ->
                val statusText = when (task.status) {
                    // Under the EXPIRED filter a pending task is shown as expired, in a faded red
                    // and with the display code 4 further down.
                    2 -> {
                        if (type == TaskFilter.EXPIRED) context.getString(R.string.expired)
                        else context.getString(R.string.task_pending)
                    }
                    1 -> context.getString(R.string.task_wip)
                    3 -> context.getString(R.string.task_done)
                    else -> throw IllegalStateException(
                        "Status is invalid: ${
                            TaskHelper.statusName(
                                task.status
                            )
                        }"
                    )
                }
                // These are colour resource ids, not resolved colours.
                val statusBckg = when (task.status) {
                    2 -> {
                        if (type == TaskFilter.EXPIRED) R.color.red_alpha_20
                        else R.color.red
                    }
                    1 -> R.color.orange
                    3 -> R.color.apple_green
                    else -> throw IllegalStateException(
                        "Status is invalid: ${
                            TaskHelper.statusName(
                                task.status
                            )
                        }"
                    )
                }
                // This display code matches the stored status except for 4, which exists only on
                // ItemView for pending tasks listed under EXPIRED.
                val status = when (task.status) {
                    2 -> {
                        if (type == TaskFilter.EXPIRED) 4
                        else 2
                    }
                    1 -> 1
                    3 -> 3
                    else -> throw IllegalStateException(
                        "Status is invalid: ${
                            TaskHelper.statusName(
                                task.status
                            )
                        }"
                    )
                }
                // No else branch, so these three cases must cover every VisitType.
                val workTypeName = when (task.workType) {
                    VisitType.SURVEY -> context.getString(R.string.survey)
                    VisitType.SPRAY -> context.getString(R.string.spray)
                    VisitType.SAMPLE -> context.getString(R.string.sample)
                }
                val feature = Feature.fromGeometry(task.villageBorder)
                // The same center calculation as the village markers in init, repeated per task.
                val point = TurfMeasurement.center(feature).geometry() as Point
                val centroid = VillageItem(
                    task.villageId,
                    task.villageName,
                    task.villageBorder,
                    point,
                    16
                )

                // Distance from the village center to the device, in Turf's default unit
                // (kilometres), or null until the first fix arrives.
                val distance = location?.let {
                    TurfMeasurement.distance(
                        centroid.center!!,
                        Point.fromLngLat(
                            it.longitude,
                            it.latitude
                        )
                    )
                }
                // Only the first item of the list can be startable, and only while pending and
                // either inside its window or not expiring. For example, with two pending
                // non-expiring tasks only the first gets canStart true.
                val canStart = i == 0 && task.status == 2 &&
                        (today in task.startOn..task.dueOn || !task.isExpiry)

                ItemView(
                    task.id,
                    task.workType,
                    workTypeName,
                    status,
                    statusText,
                    statusBckg,
                    task.startOn,
                    task.dueOn,
                    task.isExpiry,
                    task.startedOn,
                    task.completedOn,
                    task.modifiedOn,
                    centroid,
                    distance,
                    canStart,
                    task.waterSourceCount ?: 0
                )
            }
            // UPCOMING and FUTURE stay flat; the other two filters get week headers.
            val finalItems = when (type) {
                TaskFilter.UPCOMING, TaskFilter.FUTURE -> items
                TaskFilter.COMPLETED, TaskFilter.EXPIRED -> {
                    // The week start is the anchor, so items anywhere in the current week fall in
                    // group 0.
                    val thisWeek = weekStart(LocalDate.now())

                    // Group items by how many weeks away they are from the current week
                    val itemsMap = items.groupByTo(mutableMapOf()) {
                        val week = when (type) {
                            TaskFilter.UPCOMING, TaskFilter.FUTURE ->
                                weeksBetween(it.startOn, thisWeek)
                            // A completed task without completedOn throws NullPointerException
                            // here.
                            TaskFilter.COMPLETED ->
                                weeksBetween(it.completedOn!!, thisWeek)
                            TaskFilter.EXPIRED -> weeksBetween(it.dueOn, thisWeek)
                        }
                        week
                    }
                    // Sorting the week keys ascending puts "this week" first, then older groups.
                    // Each group becomes its header followed by its items in their original order.
                    val list = itemsMap.toSortedMap().flatMap { (week, list) ->
                        mutableListOf<TaskItem>(
                            HeaderView(
                                week.toLong(),
                                vm.getApplication<App>().run {
                                    // The header id is the week count, so headers stay distinct
                                    // across groups. For example, week 3 yields many_weeks_ago
                                    // formatted with 3.
                                    when (week) {
                                        0 -> resources.getString(R.string.this_week)
                                        1 -> resources.getString(R.string.one_week_ago)
                                        else -> resources.getString(R.string.many_weeks_ago, week)
                                    }
                                }
                            )
                        ).apply {
                            addAll(list)
                        }
                    }
                    list.toList()
                }
            }

            // The villages and sources come unchanged from the caller; only the items depend on
            // the filter and location.
            return TasksUiState.TasksSuccess(
                campaign, villages, sourcesMap, finalItems, type
            )
        }
    }
}

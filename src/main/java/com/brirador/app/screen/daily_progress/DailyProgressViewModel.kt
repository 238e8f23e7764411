/*
 * Builds one day's work summary for the daily progress screen. On creation it reads active water
 * sources with their actions, houses, pixels and tasks a single time on the IO dispatcher. It then
 * filters that same snapshot again for every date that displayDate emits. Each pass publishes a
 * Success state through state.
 */
package com.brirador.app.screen.daily_progress

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.campaign.WaterSourceRepository
import app.dailyprogress.DailyProgress
import app.dailyprogress.DailyProgressState
import app.repo.house.HouseRepo
import app.repo.pixel.PixelRepository
import app.task.TaskRepo
import app.user.UserStore
import com.brirador.app.repo.water_source.ActionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import location2.VisitType
import org.threeten.bp.LocalDate
import util.isBetween
import viewmodel.JobTrackingViewModel

class DailyProgressViewModel(
    application: Application,
    private val prefs: UserStore,
    private val waterSourceRepo: WaterSourceRepository,
    private val houseRepo: HouseRepo,
    private val pixelRepo: PixelRepository,
    private val taskRepo: TaskRepo,
) : JobTrackingViewModel(application) {

    /**
     * Starts at today. Each new value assigned here re-runs the filtering in the collector below.
     */
    val displayDate = MutableStateFlow<LocalDate>(LocalDate.now())

    /**
     * Starts as Loading and is exposed read-only through state.
     */
    private val uiState = MutableStateFlow<DailyProgressState>(DailyProgressState.Loading.INSTANCE)
    val state: StateFlow<DailyProgressState> = uiState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Stays Idle while the repositories are read, until the first date has been processed.
            uiState.value = DailyProgressState.Idle.INSTANCE

            val waterSources = waterSourceRepo.getAllActive()
            // Merges the actions of all sources into one list, and sources whose actions are null
            // add nothing.
            val allActions =
                waterSources.filter { it.actions != null }.flatMap { it.actions!! }
            val allHouses = houseRepo.getAll()
            val allPixels = pixelRepo.getAllPixels()
            val allTasks = taskRepo.getAllTasks()

            // collect does not return while the flow is active, so this coroutine keeps listening
            // until viewModelScope is cancelled.
            displayDate.collect { date ->
                val todayTasks = allTasks.filter {
                    // A task counts if it is unfinished and started on or before the date, or if
                    // it is finished and isBetween accepts the date between its start and
                    // completion. For example, an open task started three days earlier counts.
                    it.startedOn != null && it.completedOn == null && (date.isAfter(
                        it.startedOn.toLocalDate()
                    ) || date.isEqual(it.startedOn.toLocalDate()))
                            || it.startedOn != null && it.completedOn != null && date.isBetween(
                        it.startedOn.toLocalDate(), it.completedOn.toLocalDate()
                    )
                }
                // Holds the distinct work types of the active tasks, which decide below which
                // counts are reported.
                val taskWorkTypes = todayTasks.map { it.workType }.toSet().toList()

                // Matches the calendar day only, so the time of day is ignored.
                val actions = allActions.filter { it.reportedOn.toLocalDate() == date }
                val pixels = allPixels.filter { it.reportedOn.toLocalDate() == date }
                val actionWaterSources = waterSources
                    .filter { it.createdOn.toLocalDate().isEqual(date) }
                val spray = actions.filter { it.action == ActionType.SPRAY }
                val sample = actions.filter { it.action == ActionType.SAMPLE }
                val issue =
                    actions.filter { it.action == ActionType.ISSUE }
                // Relies on a stored user id, because the !! throws if getUserId returns null.
                val houses =
                    allHouses.filter { it.reportedOn.toLocalDate() == date && it.reportedBy.id == prefs.getUserId()!! }
                // Houses with an action by this user on the date, leaving out each house's last action,
                // plus the houses this user reported on the date
                val surveyedHouses =
                    allHouses
                        .filter { house ->
                            val reports = house.actions.subList(0, maxOf(house.actions.size - 1, 0))
                                .filter { it.reportedOn.toLocalDate() == date }
                            // An empty action list gives an empty sublist, so it has no reports.
                            reports.any { it.reportedBy.id == prefs.getUserId()!! }
                        }
                        .toMutableSet()
                        .apply {
                            addAll(houses)
                        }

                // Spray, sample and pixel counts are null unless an active task has the matching
                // visit type. The water source, issue and house counts are always filled in.
                uiState.value = DailyProgressState.Success(
                    DailyProgress(
                        displayDate.value,
                        actionWaterSources.size,
                        if (taskWorkTypes.contains(VisitType.SPRAY)) spray.size else null,
                        if (taskWorkTypes.contains(VisitType.SAMPLE)) sample.size else null,
                        issue.size,
                        houses.size,
                        surveyedHouses.size,
                        if (taskWorkTypes.contains(VisitType.SURVEY)) pixels.size else null
                    )
                )

            }
        }
    }
}

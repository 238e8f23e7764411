/*
 * MainViewModel turns four observed sources into state for the main screen's drawer. The init
 * block merges the sources into one flow and passes each combined value to onStatesChanged. That
 * method derives the flags, builds a DrawerModel from stored user data and the campaign, and
 * publishes the result in contentState, which starts as Loading. tasksMenuVisible is a separate
 * flow that carries only the combined refresh and request flags.
 */
package com.brirador.app.screen.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.campaign2.CampaignRepo
import com.brirador.app.core.App
import download.DownloadState
import app.feature.BooleanFlowProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import app.support.Tuple4
import app.task.TaskRepo
import app.user.UserStore
import app.repo.village.Village
import app.repo.village.VillageDao

class MainViewModel(
    application: Application,
    repo: BooleanFlowProvider,
    taskRepo: TaskRepo,
    private val campaignRepo: CampaignRepo,
    private val villageRepo: VillageDao,
    private val prefs: UserStore,
) : AndroidViewModel(application) {

    private val mutableContentState =
        MutableStateFlow<ContentState>(ContentState.Loading)

    private val mutableTasksMenuVisible = MutableStateFlow(true)

    val contentState = mutableContentState.asStateFlow()

    val tasksMenuVisible = mutableTasksMenuVisible.asStateFlow()


    init {
        viewModelScope.launch {
            // combine emits only after each of the four flows has emitted once. After that, a new
            // value from any of them rebuilds the whole state. A task counts as in progress only
            // when it is non-null and its status is 1.
            combine(
                repo.observe(),
                prefs.observeRequestFlag(),
                taskRepo.observeTask(false, true),
                villageRepo.observeVillages()
            ) { isRefreshing, isUpdating, task, villages ->
                Tuple4(isRefreshing, isUpdating, task != null && task.status == 1, villages)
            }.collect {
                onStatesChanged(it)
            }
        }
    }

    private suspend fun onStatesChanged(states: Tuple4<Boolean, Boolean, Boolean, List<Village>>) {
        val (isRefreshing, isUpdating, isTaskInProgress, villages) = states

        // all returns true on an empty list, so having no villages makes this flag true.
        val tasksMenuVisible = villages.all {
            it.downloadState == DownloadState.DOWNLOADED || it.downloadState == DownloadState.IDLE
        }

        val drawerModel = buildDrawerModel(
            isTaskInProgress = isTaskInProgress,
            shouldShowTasksMenu = tasksMenuVisible
        )

        // A null model means no phone is stored, which maps to Empty.
        mutableContentState.value =
            drawerModel?.let { ContentState.Success(it) } ?: ContentState.Empty

        // This is true only when both flags are false; if either the refresh or the request flag
        // is true, it is false.
        mutableTasksMenuVisible.value = !isRefreshing && !isUpdating
    }


    private suspend fun buildDrawerModel(
        isTaskInProgress: Boolean,
        shouldShowTasksMenu: Boolean
    ): DrawerModel? {
        // Return null when no phone is stored
        prefs.getPhone() ?: return null
        val app = getApplication<App>()

        // The version name from the package info gets a "v. " prefix.
        val version = "v. ${app.packageManager.getPackageInfo(app.packageName, 0).versionName}"

        val name = prefs.name() ?: ""
        val campaignName = campaignRepo.getCampaignAsync().name
        val lastUpdate = prefs.getLastUpdate().truncatedTo(ChronoUnit.SECONDS)
        // The value is the ISO local date, a space, and then the ISO local time, with fractional
        // seconds already dropped by the truncation above.
        val lastSuccessfulUpdate =
            "${lastUpdate.format(DateTimeFormatter.ISO_LOCAL_DATE)} ${lastUpdate.format(DateTimeFormatter.ISO_LOCAL_TIME)}"
        return DrawerModel(
            userName = name,
            versionName = version,
            campaignName = campaignName,
            lastSuccessfulUpdate = lastSuccessfulUpdate,
            isTaskInProgress = isTaskInProgress,
            shouldShowTasksMenu = shouldShowTasksMenu
        )
    }

    data class DrawerModel(
        val userName: String,
        val versionName: String,
        val campaignName: String,
        val lastSuccessfulUpdate: String,
        val isTaskInProgress: Boolean,
        val shouldShowTasksMenu: Boolean
    )

    /**
     * The state stays Loading until the first combined emission. After that it is either Empty or
     * Success holding the built model.
     */
    sealed class ContentState {
        object Loading : ContentState()
        object Empty : ContentState()
        data class Success(val data: DrawerModel) : ContentState()
    }
}

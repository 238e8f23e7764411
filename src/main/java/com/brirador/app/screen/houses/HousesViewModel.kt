/*
 * Holds the houses screen state and starts the loading pipeline. The pipeline is observed task →
 * houses of its village → items → location-sorted items → published state. The helper classes read
 * this model's repositories, location client, houseIds and maxDistance. They write results back
 * into state, which the UI reads through the read-only stateFlow.
 */
package com.brirador.app.screen.houses

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.patloew.colocation.CoLocation
import app.repo.house.HouseRepo
import app.repo.house.HouseStatus
import houselist.HousesState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import app.task.TaskRepo
import viewmodel.JobTrackingViewModel

@SuppressLint("MissingPermission")
class HousesViewModel(
    application: Application,
    val houseRepo: HouseRepo,
    val taskRepo: TaskRepo,
    val coLocation: CoLocation,
    remoteConfig: FirebaseRemoteConfig,
    savedStateHandle: SavedStateHandle,
) : JobTrackingViewModel(application) {

    /**
     * Public and mutable so HousesLoadedHandler can write to it; the UI reads stateFlow instead.
     */
    val state: MutableStateFlow<HousesState> = MutableStateFlow(HousesState.Loading.instance)
    val stateFlow: StateFlow<HousesState> = state.asStateFlow()

    /**
     * Optional restriction read from saved state; a null value means all of the village's houses
     * are shown.
     */
    val houseIds: Array<String>? = savedStateHandle["houseIds"]
    /**
     * Distance limit compared with each house's distance in meters to decide isReportEnabled.
     */
    val maxDistance = remoteConfig.getLong("max_available_water_source_distance_in_meter")

    fun loadHouses() {
        // The launched job is added to jobs, and each call launches another pipeline.
        jobs.add(
            viewModelScope.launch(Dispatchers.Default) {
                // Empty replaces Loading before any task arrives, so the screen leaves its loading
                // state even if no task is ever emitted.
                state.value = HousesState.Empty.instance
                // Null tasks are skipped, and a newly emitted task cancels the previous task's
                // house and location streams through flatMapLatest.
                taskRepo
                    .observeTask(false, true)
                    .filterNotNull()
                    .flatMapLatest { task -> HouseFlatMapper(this@HousesViewModel).invoke(task) }
                    .collectLatest { HousesLoadedHandler(this@HousesViewModel, getApplication()).handle(it) }
            }
        )
    }

    /**
     * This runs on the IO dispatcher and is not added to jobs.
     */
    fun saveHouse(houseId: String, taskId: Long, status: HouseStatus) {
        viewModelScope.launch(Dispatchers.IO) {
            houseRepo.saveHouse(
                houseId = houseId,
                taskId = taskId,
                status = status,
            )
        }
    }
}

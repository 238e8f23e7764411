/*
 * Derives one TaskResult for the empty-work screen from the live task list and the villages'
 * download states, starting at Idle. An IO coroutine combines both flows and recomputes on every
 * emission from either. Each outcome is written into the state flow that the fragment collects. A
 * first task with status 1 wins outright; otherwise the result depends on whether every task's
 * village is downloaded.
 */
package com.brirador.app.screen.work

import android.app.Application
import androidx.lifecycle.viewModelScope
import download.DownloadState
import app.repo.village.Village
import app.repo.village.VillageDao
import app.task.Task
import app.task.TaskRepo
import app.work.TaskResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import viewmodel.JobTrackingViewModel

class EmptyWorkViewModel(
    application: Application,
    taskRepo: TaskRepo,
    villageRepo: VillageDao,
) : JobTrackingViewModel(application) {

    private val mutableState = MutableStateFlow<TaskResult>(TaskResult.Idle.instance)
    val state = mutableState.asStateFlow()

    init {
        jobs += viewModelScope.launch(Dispatchers.IO) {
            combine(
                flow = taskRepo.observeTasks(false),
                flow2 = villageRepo.observeVillages(),
            ) { tasks, villages ->
                if (tasks.isEmpty()) {
                    // noStorage returns false for an empty list, so this branch always yields
                    // Failed.
                    if (tasks.noStorage(villages)) TaskResult.Success(null)
                    else TaskResult.Failed.instance
                } else {
                    val firstTask = taskRepo.getFirstTaskAsync()
                    // A null first task counts as status 0 and falls through to the download
                    // check.
                    when (firstTask?.status ?: 0) {
                        1 -> TaskResult.Success(firstTask)

                        else -> {
                            if (tasks.noStorage(villages)) TaskResult.Success(null)
                            else TaskResult.Failed.instance
                        }
                    }
                }
            }.collect { mutableState.value = it }
        }
    }

    // True when there is at least one task and every task's village is downloaded.
    private fun List<Task>.noStorage(villages: List<Village>): Boolean {
        // If a villageId repeats, associate keeps the last entry's state. For example, tasks in
        // villages A and B with only A DOWNLOADED give false, because B's lookup does not match
        // DOWNLOADED.
        val downloadMap = villages.associate { it.villageId to it.downloadState }
        return when (size) {
            0 -> false
            else -> this.all { downloadMap.get(it.villageId) == DownloadState.DOWNLOADED }
        }
    }
}

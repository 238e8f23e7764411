/*
 * Maps a task to a stream of loaded-house states; when the village's house list changes,
 * flatMapLatest cancels the previous list's builder flow and starts a new one.
 */
package com.brirador.app.screen.houses

import houselist.HousesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import app.task.Task

class HouseFlatMapper(private val model: HousesViewModel) {
    suspend operator fun invoke(task: Task): Flow<HousesState.Success> =
        model.houseRepo.getHouses(task.villageId)
            .flatMapLatest { houses -> HouseItemBuilder(model, task).invoke(houses) }
}

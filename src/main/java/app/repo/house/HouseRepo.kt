package app.repo.house

import app.house.HouseStatus
import kotlinx.coroutines.flow.Flow

/** The houses of the downloaded villages and the actions reported on them (HouseRepoImpl). */
interface HouseRepo {
    suspend fun getAllAsync(): List<House>

    suspend fun getAsync(villageId: Long): List<House>

    suspend fun downloadAsync(villageId: Long)

    fun getFlow(villageId: Long): Flow<List<House>>

    suspend fun insertAsync(houses: Array<HouseInput>)

    suspend fun sync()

    suspend fun updateStatus(houseId: String, taskId: Long, status: HouseStatus)
}

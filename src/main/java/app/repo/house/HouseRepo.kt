package app.repo.house

import kotlinx.coroutines.flow.Flow

/** Houses of the villages, surveyed by the team and synced with the server. */
interface HouseRepo {
    suspend fun getAll(): List<House>

    suspend fun getAsync(villageId: Long): List<House>

    fun getHouses(villageId: Long): Flow<List<House>>

    suspend fun downloadAsync(villageId: Long)

    suspend fun insertAsync(houses: Array<HouseInput>)

    suspend fun sync()

    suspend fun saveHouse(houseId: String, taskId: Long, status: HouseStatus)

    suspend fun deleteByVillage(villageId: Long)
}

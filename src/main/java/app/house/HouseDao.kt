package app.house

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface HouseDao {

    @Query("SELECT * FROM schoolhouses ORDER BY taskId DESC")
    fun observeHouses(): Flow<List<HouseEntity>>

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query("SELECT * FROM schoolhouses ORDER BY taskId DESC")
    suspend fun getHouses(): List<HouseEntity>

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query("SELECT * FROM schoolhouses ORDER BY taskId DESC")
    suspend fun getHouseViews(): List<HouseWithActions>

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query("SELECT * FROM houseevents ORDER BY reportedOn DESC")
    fun observeActions(): Flow<List<HouseActionEntity>>

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query("SELECT * FROM schoolhouses WHERE villageId = :houseId ORDER BY taskId DESC")
    fun observeHouseViews(houseId: Long): Flow<List<HouseWithActions>>

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query("SELECT * FROM schoolhouses WHERE villageId = :houseId ORDER BY taskId DESC")
    suspend fun getHouseViewsById(houseId: Long): List<HouseWithActions>

    @Query("SELECT * FROM schoolhouses WHERE id = :houseId")
    suspend fun getHouseById(houseId: String): HouseEntity?

    @Insert
    suspend fun insertActions(actions: Array<HouseActionEntity>)

    /**
     * Room's default abort strategy throws on a duplicate primary key.
     */
    @Insert
    suspend fun insertHouses(houses: Array<HouseEntity>)

    @Update
    suspend fun updateHouses(houses: Array<HouseEntity>)

    /**
     * Matches rows by taskId, not id.
     */
    @Query("UPDATE schoolhouses SET status = :status WHERE taskId = :houseId")
    suspend fun updateHouseStatus(status: String, houseId: Long)

    /**
     * Newest action for the house by reportedOn, or null when it has none.
     */
    @Query("SELECT * FROM houseevents WHERE houseId = :houseId ORDER BY reportedOn DESC LIMIT 1")
    suspend fun getLatestAction(houseId: String): HouseActionEntity?

    // Inserts each house followed by an action recording its current status.
    @Transaction
    suspend fun insertWithActionAsync(
        houseId: Long,
        createdByName: String,
        houses: Array<HouseEntity>
    ) = houses.forEach { h ->
        insertHouses(arrayOf(h))
        // Each house gets one action holding its status at insert time. Any failed insert rolls
        // back the whole batch.
        insertActions(
            arrayOf(
                HouseActionEntity(
                    houseId = h.id,
                    action = h.status,
                    createdById = houseId,
                    createdByName = createdByName,
                    houseRecordId = h.serverId
                )
            )
        )
    }

    /**
     * The !! throws when no house has this id, before the action is inserted. The copy keeps every
     * field but status and modifiedOn, and the transaction commits the insert and update together.
     */
    @Transaction
    suspend fun insertActionAndUpdateHouseAsync(action: HouseActionEntity) = updateHouses(
        arrayOf(
            getHouseById(action.houseId)!!.let { h ->
                insertActions(arrayOf(action))

                HouseEntity(
                    id = h.id,
                    taskId = h.taskId,
                    serverId = h.serverId,
                    villageId = h.villageId,
                    location = h.location,
                    uploaded = h.uploaded,
                    status = action.action,
                    reportedOn = h.reportedOn,
                    modifiedOn = action.reportedOn
                )
            }
        )
    )

    @Query("UPDATE schoolhouses SET reportedOn = :reportedOn WHERE id = :houseId")
    suspend fun updateHouseTime(reportedOn: String, houseId: Long)

    @Query("SELECT * FROM houseevents")
    suspend fun getActions(): List<HouseActionEntity>
}

/*
 * Room DAO for houses and their actions, with an isUploaded flag marking which rows still need
 * sending to a server. The observe and get queries return pending rows (isUploaded = 0), and
 * setHouseUploaded and updateHouseStatus store the server id and set the flag to 1. The
 * transactional helpers either insert houses each with a first action, or record an action and
 * rewrite its house.
 */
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

    @Query("SELECT * FROM HouseEntity WHERE isUploaded = 0")
    fun observeHouses(): Flow<List<HouseEntity>>

    /**
     * Room rewrites the SELECT * so that only the columns the result type needs are read.
     */
    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query("SELECT * FROM HouseEntity WHERE isUploaded = 0")
    suspend fun getHouses(): List<HouseEntity>

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query("SELECT * FROM HouseEntity")
    suspend fun getHouseViews(): List<HouseWithActions>

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query("SELECT * FROM HouseActionEntity WHERE isUploaded = 0")
    fun observeActions(): Flow<List<HouseActionEntity>>

    /**
     * The parameter houseId is compared against villageId, so this emits every house in that
     * village.
     */
    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query("SELECT * FROM HouseEntity WHERE villageId = :houseId")
    fun observeHouseViews(houseId: Long): Flow<List<HouseWithActions>>

    @RewriteQueriesToDropUnusedColumns
    @Transaction
    @Query("SELECT * FROM HouseEntity WHERE villageId = :houseId")
    suspend fun getHouseViewsById(houseId: Long): List<HouseWithActions>

    /**
     * Here the house id is a String, unlike the Long villageId.
     */
    @Query("SELECT * FROM HouseEntity WHERE id = :houseId LIMIT 1")
    suspend fun getHouseById(houseId: String): HouseEntity?

    @Insert
    suspend fun insertActions(actions: Array<HouseActionEntity>)

    @Insert
    suspend fun insertHouses(houses: Array<HouseEntity>)

    @Update
    suspend fun updateHouses(houses: Array<HouseEntity>)

    @Query("UPDATE HouseActionEntity SET serverId = :serverId, isUploaded = 1 WHERE id = :actionId")
    suspend fun updateHouseStatus(actionId: String, serverId: Long)

    @Query("SELECT * FROM HouseActionEntity WHERE id = :houseActionEntityId LIMIT 1")
    suspend fun getActionById(houseActionEntityId: String): HouseActionEntity?

    @Transaction
    suspend fun insertWithActionAsync(
        houseId: Long,
        createdByName: String,
        houses: Array<HouseEntity>
    ) = houses.forEach { h ->
        insertHouses(arrayOf(h))
        // Each house gets one action made from its taskId, entityId and status plus the caller's
        // houseId and createdByName, so three houses give three house inserts and three action
        // inserts in one transaction.
        insertActions(
            arrayOf(
                HouseActionEntity(h.taskId, h.entityId, h.status, houseId, createdByName)
            )
        )
    }

    /**
     * The !! throws if no house matches action.houseId; the exception aborts the transaction, so
     * the action insert rolls back.
     */
    @Transaction
    suspend fun insertActionAndUpdateHouseAsync(action: HouseActionEntity) = updateHouses(
        arrayOf(
            getHouseById(action.houseId)!!.let { h ->
                insertActions(arrayOf(action))

                // The replacement house keeps the stored fields but takes the action's status and
                // reportedOn.
                HouseEntity(
                    h.entityId, h.serverId, h.taskId, h.villageId, h.location, h.isUploaded,
                    action.status, h.reportedOn, action.reportedOn
                )
            }
        )
    )

    /** Runs insertActionAndUpdateHouseAsync in one transaction. */
    suspend fun insertAction(action: HouseActionEntity)

    /** Runs insertWithActionAsync in one transaction. */
    suspend fun insertWithAction(houseId: Long, createdByName: String, houses: Array<HouseEntity>)

    @Query("UPDATE HouseEntity SET serverId = :serverId, isUploaded = 1 WHERE id = :houseId")
    suspend fun setHouseUploaded(houseId: String, serverId: Long)

    @Query("SELECT * FROM HouseActionEntity WHERE isUploaded = 0")
    suspend fun getActions(): List<HouseActionEntity>

    /**
     * Deletes matching houses whether or not they were uploaded.
     */
    @Query("DELETE FROM HouseEntity WHERE villageId = :villageId")
    suspend fun deleteByVillage(villageId: Long)
}

/*
 * Reads and writes the chunk rows of one village, by list, by id or as a flow. updateChunkStatus
 * is a read-then-write whose body is UpdateStatusHelper, so the read and the write have to share
 * one transaction, or a change made between them would be lost.
 */
package app.chunks

import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDateTime

/** Row access for Chunks; ChunkDao2 is the generated implementation. */
interface ChunkDao {
    suspend fun getChunksByVillage(villageId: Long): List<ChunkEntity>

    suspend fun getChunkByVillageAndId(villageId: Long, chunkId: String): ChunkEntity?

    fun observeChunksByVillage(villageId: Long): Flow<List<ChunkEntity>>

    suspend fun updateChunk(chunkEntity: ChunkEntity)

    suspend fun insertChunks(chunks: Array<ChunkEntity>)

    suspend fun updateChunkStatus(villageId: Long, chunkId: String, approvalStatus: ApprovalStatus, timestamp: LocalDateTime)

    /** The body of the @Transaction updateChunkStatus: read the chunk, set its state and time, write it back. */
    object UpdateStatusHelper {
        @JvmStatic
        suspend fun updateChunkStatus(dao: ChunkDao, villageId: Long, chunkId: String, approvalStatus: ApprovalStatus, timestamp: LocalDateTime) {
            // An unknown village and chunk pair updates nothing and raises no error.
            val c = dao.getChunkByVillageAndId(villageId, chunkId) ?: return
            // The timestamp fills the third constructor argument and approvalStatus the last;
            // every other value is copied from the row just read.
            dao.updateChunk(
                ChunkEntity(
                    c.id, c.villageId, timestamp, c.isCore,
                    c.bottomRightLongitude, c.topRightLongitude, c.bottomRightLatitude, c.topRightLatitude,
                    c.bottomLeftLongitude, c.topLeftLongitude, c.bottomLeftLatitude, c.topLeftLatitude,
                    approvalStatus
                )
            )
        }
    }
}

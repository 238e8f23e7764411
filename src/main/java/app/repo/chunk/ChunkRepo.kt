package app.repo.chunk

import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDateTime

/** The chunks of a village as work areas; ChunkRepoImpl reads them from the Chunks table. */
interface ChunkRepo {
    fun observeChunks(villageId: Long): Flow<List<WaterSourceArea>>

    suspend fun getChunks(villageId: Long): List<WaterSourceArea>

    suspend fun saveChunk(villageId: Long, chunkId: String, status: ChunkType, lastUpdated: LocalDateTime)
}

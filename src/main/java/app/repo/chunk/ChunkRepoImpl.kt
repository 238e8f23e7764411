/*
 * Reads and writes one village's chunk records through the database's chunk DAO, turning each
 * ChunkEntity into a WaterSourceArea with VillageLinkMapper. observeChunks wraps the DAO's list
 * flow in ChunksFlow, whose collector maps each emitted list before passing it downstream, so one
 * DAO emission yields exactly one mapped list. getChunks applies the same mapping once to a single
 * fetch. saveChunk converts the ChunkType into the matching ApprovalStatus and updates the status
 * and timestamp of one chunk.
 */
package app.repo.chunk

import app.chunks.ApprovalStatus
import app.chunks.ChunkEntity
import com.brirador.app.data.persistance.db.BriraDorDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChunkRepoImpl(
    database: BriraDorDatabase,
) : ChunkRepo {
    /**
     * Obtained once at construction and shared by all methods.
     */
    private val dao = database.chunkDao()

    override fun observeChunks(villageId: Long): Flow<List<WaterSourceArea>> = ChunksFlow(
        upstream = dao.observeChunksByVillage(villageId),
    )

    override suspend fun getChunks(villageId: Long): List<WaterSourceArea> {
        val chunks = dao.getChunksByVillage(villageId)
        return chunks.map(VillageLinkMapper::map)
    }

    override suspend fun saveChunk(
        villageId: Long,
        chunkId: String,
        status: ChunkType,
        lastUpdated: org.threeten.bp.LocalDateTime,
    ) {
        // This when has no else branch, so a new ChunkType value stops compilation here until it
        // gets a mapping.
        val approvalStatus = when (status) {
            ChunkType.NOT_APPROVED -> ApprovalStatus.NOT_APPROVED
            ChunkType.APPROVED -> ApprovalStatus.APPROVED
            ChunkType.INACCESSIBLE -> ApprovalStatus.INACCESSIBLE
        }
        dao.updateChunkStatus(villageId, chunkId, approvalStatus, lastUpdated)
    }

    // Maps every list emitted by the DAO flow to domain models.
    private class ChunksFlow(
        private val upstream: Flow<List<ChunkEntity>>,
    ) : Flow<List<WaterSourceArea>> {
        /**
         * The DAO is not queried until collect runs, and each call to collect starts its own
         * upstream collection.
         */
        override suspend fun collect(collector: FlowCollector<List<WaterSourceArea>>) {
            val downstream = MappedFlowCollector(collector)
            upstream.collect(downstream)
        }

        private class MappedFlowCollector(
            private val downstream: FlowCollector<List<WaterSourceArea>>,
        ) : FlowCollector<List<ChunkEntity>> {
            override suspend fun emit(value: List<ChunkEntity>) {
                val mapped = value.map(VillageLinkMapper::map)
                downstream.emit(mapped)
            }
        }
    }
}

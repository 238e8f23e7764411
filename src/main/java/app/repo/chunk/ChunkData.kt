package app.repo.chunk

import org.threeten.bp.LocalDateTime

/** One chunk's state from the server, with the time it was changed there. */
data class ChunkData(val chunkId: String, val chunkType: ChunkType, val modifiedOn: LocalDateTime)

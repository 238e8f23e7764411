/*
 * Converts a stored ChunkEntity into a WaterSourceArea: it copies the id, village, core flag and
 * last-updated time, maps ApprovalStatus to the ChunkType of the same name, and passes the eight
 * corner coordinates in Bounds' corner order.
 */
package app.repo.chunk

import app.chunks.ApprovalStatus
import app.chunks.ChunkEntity

/** Maps stored chunks to work areas. */
object VillageLinkMapper {
    @JvmStatic
    fun map(chunk: ChunkEntity): WaterSourceArea = WaterSourceArea(
        chunk.id, chunk.villageId, chunk.isCore,
        when (chunk.status) {
            // The when has no else branch, so a new status value fails compilation here until it
            // gets a mapping.
            ApprovalStatus.NOT_APPROVED -> ChunkType.NOT_APPROVED
            ApprovalStatus.APPROVED -> ChunkType.APPROVED
            ApprovalStatus.INACCESSIBLE -> ChunkType.INACCESSIBLE
        },
        chunk.lastUpdated,
        WaterSourceArea.Bounds(
            chunk.topRightLatitude, chunk.topRightLongitude,
            chunk.topLeftLatitude, chunk.topLeftLongitude,
            chunk.bottomRightLatitude, chunk.bottomRightLongitude,
            chunk.bottomLeftLatitude, chunk.bottomLeftLongitude
        )
    )

    @JvmStatic
    fun toChunk(chunk: ChunkEntity): WaterSourceArea = map(chunk)
}

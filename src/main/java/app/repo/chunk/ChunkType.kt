package app.repo.chunk

/** Approval state of a chunk as the server sends it ("state"). */
enum class ChunkType(val value: String) {
    NOT_APPROVED("not_approved"),
    APPROVED("approved"),
    INACCESSIBLE("inaccessible")
}

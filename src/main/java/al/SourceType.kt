package al

/** The type of a water source, stored in the database by its value. */
enum class SourceType {
    SWAMP, CONSTRUCTION, CHANNEL, FRINGE, TRACKS, AGRICULTURE, POND, PUDDLE, FOOTPRINT, RICE, POOL, OTHER, REMOVED;

    val value: String
        get() = name

    companion object {
        @JvmStatic
        fun fromValue(value: String?): SourceType? = entries.firstOrNull { it.value == value }
    }
}

package al

/** The size of a water source, stored in the database by its value. */
enum class SourceSize {
    TINY, SMALL, MEDIUM, LARGE;

    val value: String
        get() = name

    companion object {
        @JvmStatic
        fun fromValue(value: String?): SourceSize? = entries.firstOrNull { it.value == value }
    }
}

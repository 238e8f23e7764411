package al

/** The reason a water source could not be worked, stored in the database by its value. */
enum class WaterSourceIssue {
    NOT_FOUND, NO_WATER, NO_ACCESS, NOT_PERMITTED, OTHER;

    val value: String
        get() = name

    companion object {
        @JvmStatic
        fun fromValue(value: String?): WaterSourceIssue? = entries.firstOrNull { it.value == value }
    }
}

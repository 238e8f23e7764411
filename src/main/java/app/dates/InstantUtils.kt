package app.dates

import org.threeten.bp.LocalDateTime

object InstantUtils {
    /** The later of the two times; [first] when [second] is missing. */
    @JvmStatic
    fun pick(first: LocalDateTime, second: LocalDateTime?): LocalDateTime =
        if (second == null || first.isAfter(second)) first else second
}

package util

import org.threeten.bp.LocalDate

/** True when this date falls within [start]..[end], both days included. */
fun LocalDate.isBetween(start: LocalDate, end: LocalDate): Boolean = !isBefore(start) && !isAfter(end)

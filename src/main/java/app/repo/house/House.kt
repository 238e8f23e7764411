package app.repo.house

import location2.LatLongLocation
import org.threeten.bp.LocalDateTime

/** A house with its latest status and its actions, newest first. */
data class House(
    val id: String,
    val taskId: Long?,
    val location: LatLongLocation,
    val status: HouseStatus,
    val actions: List<HouseAction>,
    val reportedBy: Contact,
    val reportedOn: LocalDateTime
)

/** One status change of a house, by whom and when. */
data class HouseAction(
    val id: String,
    val taskId: Long?,
    val reportedBy: Contact,
    val status: HouseStatus,
    val reportedOn: LocalDateTime
)

/** A team member. */
data class Contact(val id: Long, val name: String)

/** A house the team adds. */
data class HouseInput(
    val status: HouseStatus,
    val taskId: Long?,
    val villageId: Long,
    val location: LatLongLocation,
    val isUploaded: Boolean,
    val reportedOn: LocalDateTime,
    val modifiedOn: LocalDateTime
)

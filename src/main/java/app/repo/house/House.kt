package app.repo.house

import app.house.HouseStatus
import location2.LatLongLocation
import org.threeten.bp.LocalDateTime

/** A house with its actions, newest first, as HouseRepoImpl maps it from the database. */
data class House(
    val houseId: String,
    val taskId: Long?,
    val location: LatLongLocation,
    val lastSurveyStatus: HouseStatus,
    val houseActions: List<HouseAction>,
    val lastSurveyBy: Contact,
    val lastSurveyOn: LocalDateTime,
)

/** One reported status of a house; statusDate holds the action's id, statusId its task's id. */
data class HouseAction(
    val statusDate: String,
    val statusId: Long?,
    val conductedBy: Contact,
    val status: HouseStatus,
    val conductedOn: LocalDateTime,
)

data class Contact(val id: Long, val name: String)

/** A house added on the device, stored with a first action by the signed-in user. */
data class HouseInput(
    val taskId: Long,
    val villageId: Long,
    val location: LatLongLocation,
    val status: HouseStatus,
    val isUploaded: Boolean,
    val reportedOn: LocalDateTime,
    val modifiedOn: LocalDateTime,
)

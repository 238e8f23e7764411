/*
 * Converts repository houses into screen items and hands them to a location-driven collector.
 * Houses are first filtered by the view model's optional id list. Each house's status and actions
 * become string resources and formatted date and time strings. The returned flow is cold:
 * LocationHousesCollector starts only when the flow is collected. It first emits these items, then
 * re-emits them sorted by distance on each location fix.
 */
package com.brirador.app.screen.houses

import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.screen.houses.model.ActionItem
import com.brirador.app.screen.houses.model.HouseItem
import app.repo.house.House
import app.repo.house.HouseStatus
import houselist.HousesState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.threeten.bp.format.DateTimeFormatter
import app.task.Task

class HouseItemBuilder(
    private val model: HousesViewModel,
    private val task: Task,
) {
    operator fun invoke(houses: List<House>): Flow<HousesState.Success> {
        // When houseIds is null every house is kept; otherwise only houses whose id appears in
        // that array pass.
        val houseItems = houses.filter { house ->
            model.houseIds?.let { house.id in it } ?: true
        }.map { house ->
            val deniedCount = house.actions.count { it.status == HouseStatus.ACCESS_DENIED }
            // isReportNotHomeVisible is false only for an ACCESS_DENIED house with two or more denied actions.
            // For example, one denied visit still allows saving.
            HouseItem(
                id = house.id,
                taskId = task.id,
                location = house.location.run { Point.fromLngLat(longitude, latitude) },
                status = when (house.status) {
                    // Statuses become string resource ids for display, so adding a HouseStatus
                    // value requires a new branch here and in the action mapping below.
                    HouseStatus.SURVEYED -> R.string.house_surveyed
                    HouseStatus.NOT_AT_HOME -> R.string.house_not_home
                    HouseStatus.ACCESS_DENIED -> R.string.house_access_denied
                },
                actions = house.actions.map { action ->
                    val dateString = DateTimeFormatter.ISO_LOCAL_DATE.format(action.reportedOn)
                    // Uses a 24-hour clock, so an action reported at 2:05 PM shows as 14:05.
                    val timeString = DateTimeFormatter.ofPattern("HH:mm").format(action.reportedOn)
                    ActionItem(
                        id = action.id,
                        action = when (action.status) {
                            HouseStatus.SURVEYED -> R.string.house_surveyed
                            HouseStatus.NOT_AT_HOME -> R.string.house_not_home
                            HouseStatus.ACCESS_DENIED -> R.string.house_access_denied
                        },
                        userName = action.reportedBy.name,
                        dateReportedOn = dateString,
                        timeReportedOn = timeString,
                    )
                },
                isReportNotHomeVisible = house.status != HouseStatus.ACCESS_DENIED || deniedCount < 2,
                denyActionCount = deniedCount,
            )
        }
        // Items have no distance yet; the collector fills distance and isReportEnabled once
        // locations arrive.
        return flow { LocationHousesCollector(model, houseItems).invoke(this) }
    }
}

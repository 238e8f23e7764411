/*
 * Emits the given house items immediately, then subscribes to high-accuracy location updates every
 * 5 seconds. On each fix it recomputes every item's distance and report eligibility, re-sorts by
 * distance and emits the new list. houseItems is reassigned on each update, so each emission
 * builds on the previous one.
 */
package com.brirador.app.screen.houses

import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.brirador.app.screen.houses.model.HouseItem
import houselist.HousesState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map

class LocationHousesCollector(
    private val model: HousesViewModel,
    private var houseItems: List<HouseItem>,
) {
    suspend fun invoke(collector: FlowCollector<HousesState.Success>) {
        // Lets the screen show the houses before the first location fix.
        collector.emit(HousesState.Success(houseItems))
        val request = LocationRequest.create()
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        request.setInterval(5000L)
        collector.emitAll(
            model.coLocation.getLocationUpdates(request).map { location ->
                // Re-sort the houses by their distance to the current position
                houseItems = houseItems.map { item ->
                    val results = FloatArray(1)
                    // Writes the straight-line distance in meters into results[0].
                    Location.distanceBetween(
                        location.latitude,
                        location.longitude,
                        item.location.latitude(),
                        item.location.longitude(),
                        results,
                    )
                    // toInt truncates, so 149.8 m is stored as 149. With maxDistance 150, the raw
                    // 149.8 enables reporting, while 150.2 does not.
                    item.copy(distance = results[0].toInt(), isReportEnabled = results[0] <= model.maxDistance)
                }.sortedWith(HouseDistanceComparator())
                HousesState.Success(houseItems)
            }
        )
    }
}

/*
 * Loads the water sources for the current task and keeps a single state flow updated. It first
 * emits the sources without distances, then recomputes them on every location fix. The init job
 * fetches the campaign, switches the state to Loading and follows the task, then that task's
 * sources, then location updates. A newer task or a newer source list cancels the older downstream
 * work. toWaterSourceItem turns each source into a row with a distance, a status string and a
 * proximity flag. isItemComplete reads whatever Success state is latest.
 */
package com.brirador.app.screen.water_sources

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.campaign.WaterSource
import app.campaign.WaterSourceRepository
import watersources.WaterSourceState
import app.campaign2.CampaignRepo
import app.task.TaskRepo
import app.watersource.ui.WaterSourceLoadState
import com.brirador.app.screen.water_sources.model.WaterSourceItem
import com.patloew.colocation.CoLocation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import viewmodel.JobTrackingViewModel
import com.mapbox.turf.TurfMeasurement
import com.mapbox.geojson.Point
import com.brirador.app.R
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Location updates are requested below with no permission check in this class, so the lint warning
 * is suppressed.
 */
@SuppressLint("MissingPermission")
class WaterSourceListViewModel(
    application: Application,
    val waterSourceRepo: WaterSourceRepository,
    private val taskRepo: TaskRepo,
    private val campaignRepo: CampaignRepo,
    private val coLocation: CoLocation,
    remoteConfig: FirebaseRemoteConfig,
    savedStateHandle: SavedStateHandle,
) : JobTrackingViewModel(application) {

    /**
     * A null array disables filtering and keeps every source. For example, ["a","b"] keeps only
     * the sources with those two ids.
     */
    val waterSourceIds = savedStateHandle.get<Array<String>>("water_sources")

    /**
     * Read once at construction, so a later change to the remote value does not reach this
     * instance.
     */
    private val maxDistanceMeters =
        remoteConfig.getLong("max_available_water_source_distance_in_meter")


    /**
     * Stays Error until the campaign is fetched, and isItemComplete returns false during that
     * time.
     */
    private val uiState =
        MutableStateFlow<WaterSourceLoadState>(WaterSourceLoadState.Error.INSTANCE)
    val uiStateFlow = uiState.asStateFlow()

    init {
        // The collecting job is added to jobs and runs until viewModelScope is cancelled.
        jobs += viewModelScope.launch {

            // Fetched once, so every source list observed below is tied to this one campaign.
            val campaign = campaignRepo.getCampaignAsync()

            uiState.value = WaterSourceLoadState.Loading.INSTANCE

            // filterNotNull means nothing is emitted until a task exists. flatMapLatest drops the
            // previous task's source observation when the task changes.
            taskRepo.observeTask(false, false)
                .filterNotNull()
                .flatMapLatest { task ->

                    waterSourceRepo.observeByTask(task.villageId, task.workType, campaign)
                        .flatMapLatest { sources ->
                            // Only the requested sources, or all of them when none were requested
                            var targetSources = sources
                                .filter { waterSourceIds?.contains(it.id) ?: true }
                                .map {
                                    // No location yet, so every distance is null. The sort then
                                    // compares equal values and keeps the repository's order.
                                    toWaterSourceItem(it, null)
                                }
                                .sortedWith(compareBy { it.distance })


                            // Success is emitted before any location fix so the list appears
                            // immediately. A new source list cancels this flow and starts it
                            // again.
                            flow {
                                emit(
                                    WaterSourceLoadState.Success(task, targetSources)
                                )

                                // Asks for high-accuracy fixes every 5000 ms.
                                val request = LocationRequest.create().apply {
                                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                                    interval = 5000
                                }

                                // Each fix becomes a Point in longitude, latitude order. The rows
                                // are rebuilt from the same source snapshot and sorted nearest
                                // first.
                                emitAll(coLocation.getLocationUpdates(request, -1).map { Point.fromLngLat(it.longitude, it.latitude) }.map { location ->
                                    targetSources = sources
                                        .filter { waterSourceIds?.contains(it.id) ?: true }
                                        .map {
                                            toWaterSourceItem(it, location)
                                        }
                                        .sortedWith(compareBy { it.distance })

                                    WaterSourceLoadState.Success(task, location, targetSources)
                                })
                            }


                        }
                }.collect {
                    // Each emitted state replaces the previous one.
                    uiState.value = it

                }
        }
    }

    /**
     * Returns false outside Success. first throws NoSuchElementException if the id is not in the
     * current list, for example when it was filtered out.
     */
    fun isItemComplete(waterSourceId: String) = when (val state = uiState.value) {
        is WaterSourceLoadState.Success -> {

            val selectedWaterSource = state.waterSources.first { it.id == waterSourceId }

            selectedWaterSource.type != null &&
                    selectedWaterSource.isShaded != null &&
                    selectedWaterSource.isTemporary != null &&
                    selectedWaterSource.hasWater != null &&
                    selectedWaterSource.isPolluted != null &&
                    selectedWaterSource.isVegetation != null &&
                    selectedWaterSource.depth != null

        }
        // Error and Loading
        else -> false
    }

    fun toWaterSourceItem(
        waterSource: WaterSource,
        location: Point?
    ): WaterSourceItem {
        // Great-circle distance in meters, rounded to the nearest integer, so 123.6 becomes 124.
        // It is null when there is no location.
        val distance = location?.let {
            TurfMeasurement.distance(
                Point.fromLngLat(waterSource.center.longitude, waterSource.center.latitude),
                it,
                "meters"
            ).roundToInt()
        }


        // The comparison is strict. With a maximum of 500, 499 gives true and 500 gives false. No
        // location always gives false.
        val isNearestToAvailable = if (distance != null) {
            distance < maxDistanceMeters
        } else
            false

        // idSuffix holds the last five characters ("abc123456" gives "23456"). substring throws if
        // the id has fewer than five characters. The local photo is preferred over the remote URL.
        return WaterSourceItem(
            id = waterSource.id,
            idSuffix = waterSource.id.substring(waterSource.id.length - 5),
            imageUri = waterSource.localPhoto ?: waterSource.photoUrl,
            location = Point.fromLngLat(
                waterSource.center.longitude,
                waterSource.center.latitude,
            ),
            distance = distance,
            status = when (WaterSourceState.of(waterSource.state)) {
                // Each of the six states maps to its own string resource. lastActionDateTime below
                // is null only for UNTREATED.
                WaterSourceState.ISSUE -> R.string.issue
                WaterSourceState.UNTREATED -> R.string.untreated
                WaterSourceState.SAMPLED -> R.string.sampled_status
                WaterSourceState.SPRAYED -> R.string.sprayed_status
                WaterSourceState.TREATED -> R.string.treated_status
                WaterSourceState.INACCESSIBLE -> R.string.inaccessible
            },
            lastActionDateTime = if (WaterSourceState.of(waterSource.state) != WaterSourceState.UNTREATED)
                waterSource.lastIssue
            else
                null,
            lastSampledDateTime = waterSource.lastSampled,
            type = waterSource.type,
            size = waterSource.size,
            isShaded = waterSource.isShaded,
            isTemporary = waterSource.isTemporary,
            hasWater = waterSource.hasWater,
            isPolluted = waterSource.isPolluted,
            isVegetation = waterSource.isVegetation,
            depth = waterSource.depth,
            issue = waterSource.issue,
            source = waterSource.source,
            isCloseToUserLocation = isNearestToAvailable
        )
    }

    /** Nearest first; sources without a distance come first, as compareBy orders nulls. */
    class ByDistanceComparator : Comparator<WaterSourceItem> {
        /**
         * compareValues puts null before any number, so distances null, 40 and 12 sort as null,
         * 12, 40.
         */
        override fun compare(a: WaterSourceItem, b: WaterSourceItem) = compareValues(a.distance, b.distance)
    }
}

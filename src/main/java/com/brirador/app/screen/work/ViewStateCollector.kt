/*
 * Turns each work view state into fragment and map updates. On Success with a task status other
 * than 3, it configures the fragment and the map style, restores or fits the camera, and draws
 * tile borders and fills, water sources and houses, then checks for completion. With status 3 it
 * instead stops the survey service and returns to the task list. TasksCompleted stops the service,
 * hides the out-of-range dialog, and then either shows a completion dialog or navigates to the
 * task list, depending on the task's visit type.
 */
package com.brirador.app.screen.work

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.location.MenuDialogClickListener
import app.work.WorkViewState
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraOptions
import com.google.gson.JsonObject
import com.brirador.app.R
import com.brirador.app.service.survey.SurveyService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import location2.VisitType

class ViewStateCollector(private val f: WorkFragment, private val scope: CoroutineScope) : FlowCollector<WorkViewState> {

    override suspend fun emit(value: WorkViewState) {
        when (value) {
            is WorkViewState.Idle -> Unit
            is WorkViewState.Success -> {
                // Translates the task's visit type into its string resource for the fragment's
                // label.
                f.workType = when (value.task.workType) {
                    VisitType.SAMPLE -> f.getString(R.string.sample)
                    VisitType.SPRAY -> f.getString(R.string.spray)
                    VisitType.SURVEY -> f.getString(R.string.survey)
                }
                // Background location is marked as required only for survey work, and the flag is
                // assigned before the permission request that follows.
                f.backgroundRequired = value.task.workType == VisitType.SURVEY
                f.requestLocationPermission()
                // A new service connection is built from every Success state and replaces whatever
                // connection the fragment held before.
                f.serviceConnection = WorkServiceConnection(f, value)
                // The flag is true only for survey work and is set before setupStyle runs.
                f.mapFragment.styleLoaded = value.task.workType == VisitType.SURVEY
                f.mapFragment.setupStyle()
                f.mapFragment.applyLayerVisibility(
                    ContextCompat.getColor(f.requireContext(), R.color.fill_pixel),
                    ContextCompat.getColor(f.requireContext(), R.color.red_alpha_20),
                )
                f.mapFragment.setZoomBounds(max = value.campaign.maxZoom)
                // Any status other than 3 draws the map; status 3 takes the else branch, which
                // leaves the screen.
                if (value.task.status != 3) {
                    f.mapFragment.showVillageBorders(value.villageView)
                    // A saved camera state takes priority and is consumed by clearing it. Without
                    // one, the camera fits the village border only the first time, because
                    // unusedFlag then stays set for later states.
                    f.cameraState?.let { data ->
                        f.mapFragment.binding.mapView.getMapboxMap().setCamera(
                            CameraOptions.Builder()
                                .center(data.center)
                                .zoom(data.zoom)
                                .bearing(data.bearing)
                                .pitch(data.pitch)
                                .build(),
                        )
                        f.cameraState = null
                    } ?: run {
                        if (!f.unusedFlag) {
                            f.mapFragment.fitCameraToBorder()
                            f.unusedFlag = true
                        }
                    }
                    // A source's "show on map" in the water sources list leaves its point on this
                    // screen's entry: the map is centred on it once.
                    f.findNavController().getBackStackEntry(R.id.work).savedStateHandle.remove<Point>("LOCATION")?.let {
                        f.mapFragment.binding.mapView.getMapboxMap().setCamera(CameraOptions.Builder().center(it).build())
                    }
                    // Each tile contributes its four edges; repeated edges are drawn once
                    val edges = value.tiles.flatMap { tile ->
                        listOf(
                            tile.topLeft to tile.topRight,
                            tile.topRight to tile.bottomRight,
                            tile.bottomRight to tile.bottomLeft,
                            tile.bottomLeft to tile.topLeft,
                        )
                    }.distinct()
                    // Each edge becomes a two-point LineString, and all of them are gathered into
                    // one feature for the line source.
                    val lineFeature = Feature.fromGeometry(
                        MultiLineString.fromLineStrings(
                            edges.map { (start, end) ->
                                LineString.fromLngLats(
                                    listOf(
                                        Point.fromLngLat(start.longitude(), start.latitude()),
                                        Point.fromLngLat(end.longitude(), end.latitude()),
                                    ),
                                )
                            },
                        ),
                    )
                    // The tilePolygons list is filled as a side effect of the map below, so one
                    // pass yields both the fill features and the polygons stored as
                    // waterSourcePolygons.
                    val tilePolygons = ArrayList<Polygon>()
                    val fillFeatures = value.tiles.map { tile ->
                        val polygon = Polygon.fromLngLats(
                            listOf(listOf(tile.topLeft, tile.topRight, tile.bottomRight, tile.bottomLeft, tile.topLeft)),
                        )
                        tilePolygons.add(polygon)
                        // Each fill feature is keyed by the tile id and carries a colour reduced
                        // to its last four decimal digits, e.g. 20513 becomes 513; FILL_TYPE tags
                        // it as a tile.
                        Feature.fromGeometry(polygon, JsonObject(), tile.id).apply {
                            addNumberProperty("FILL_COLOR", tile.color % 10_000)
                            addStringProperty("FILL_TYPE", "FILL_TYPE_TILE")
                        }
                    }
                    f.mapFragment.waterSourcePolygons = MultiPolygon.fromPolygons(tilePolygons)
                    // The collection is kept on the map fragment and the same instance is also
                    // handed to the fill source.
                    f.mapFragment.fillFeatureCollection = FeatureCollection.fromFeatures(fillFeatures)
                    f.mapFragment.lineGeoJsonSource.feature(lineFeature)
                    f.mapFragment.fillGeoJsonSource.featureCollection(f.mapFragment.fillFeatureCollection)
                    WorkFragment.updateToolbarTitle(f, waterSourceViews = value.waterSourceViews, workType = value.task.workType)
                    f.mapFragment.showWaterSources(*value.waterSourceViews.toTypedArray())
                    // Each house becomes a point feature keyed by houseId, with HOUSE_TYPE set to
                    // the ordinal of its state, so reordering that enum changes the stored
                    // numbers.
                    f.mapFragment.housesGeoJsonSource.featureCollection(
                        FeatureCollection.fromFeatures(
                            value.houses.map { house ->
                                Feature.fromGeometry(
                                    house.location,
                                    JsonObject().apply { addProperty("HOUSE_TYPE", house.state.ordinal) },
                                    house.houseId,
                                )
                            },
                        ),
                    )
                    // Completion is checked after every redraw, and markComplete(true) is called
                    // each time the check passes, including for repeated states.
                    if (WorkFragment.isWorkComplete(f, value.task.workType, value)) f.viewModel.markComplete(true)
                } else {
                    // The survey service is stopped only if it is running, and then the task list
                    // opens with an empty argument bundle.
                    if (SurveyService.serviceRunning) {
                        SurveyService.stop(f.requireContext())
                    }
                    f.findNavController().navigate(R.id.action_global_tasks, Bundle(), null)
                }
            }
            is WorkViewState.TasksCompleted -> {
                if (SurveyService.serviceRunning) {
                    SurveyService.stop(f.requireContext())
                }
                f.hideOutOfRangeDialog()
                // A null task skips any dialog and goes straight to the task list. SAMPLE and
                // SPRAY show a confirmation dialog first, while SURVEY navigates immediately.
                value.task?.run {
                    when (workType) {
                        VisitType.SAMPLE,
                        VisitType.SPRAY,
                        -> AlertDialogBuilder(f.requireContext()).run {
                            setTitle(R.string.task_completed_title)
                            setMessage(R.string.task_completed_message)
                            setPositiveButton(
                                R.string.task_completed_positive_button,
                                MenuDialogClickListener(f, 2),
                            )
                            show()
                        }
                        VisitType.SURVEY -> navigateToTasks(f)
                        else -> Unit
                    }
                } ?: navigateToTasks(f)
            }
        }
    }

    /**
     * JvmStatic exposes navigateToTasks to Java as a static method on the class itself, not only
     * on the companion object.
     */
    companion object {
        @JvmStatic
        fun navigateToTasks(f: WorkFragment) {
            f.findNavController().navigate(ActionOnlyNavDirections(R.id.action_global_tasks))
        }
    }
}

/*
 * Renders each pixel result onto the map. On success it refreshes the toolbar counts, replaces the
 * pixel source's features with one closed polygon per pixel, and marks the work complete when the
 * fragment's check passes. An empty result leaves the map and the title unchanged.
 */
package com.brirador.app.screen.work

import app.work.PixelViewsResult
import app.work.WorkViewState
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Polygon
import kotlinx.coroutines.flow.FlowCollector

class PixelCollector(private val f: WorkFragment) : FlowCollector<PixelViewsResult> {
    override suspend fun emit(value: PixelViewsResult) {
        when (value) {
            is PixelViewsResult.Empty -> return
            is PixelViewsResult.Success -> {
                // Precondition: the view state must already be Success when pixels arrive,
                // otherwise this cast throws ClassCastException.
                val task = (f.viewModel.viewState.value as WorkViewState.Success).task
                WorkFragment.updateToolbarTitle(
                    f,
                    surveyedHouses = value.pixelViews.size,
                    allValidHouses = value.totalPixels,
                    workType = task.workType,
                )
                f.mapFragment.pixelGeoJsonSource.featureCollection(
                    FeatureCollection.fromFeatures(
                        value.pixelViews.map {
                            // The ring ends on topLeft again because a GeoJSON polygon ring must
                            // be closed; the colour keeps only its last four decimal digits, e.g.
                            // 123456 becomes 3456.
                            Feature.fromGeometry(
                                Polygon.fromLngLats(
                                    listOf(listOf(it.topLeft, it.topRight, it.bottomRight, it.bottomLeft, it.topLeft)),
                                ),
                                JsonObject().apply { addProperty("FILL_COLOR", it.color % 10_000) },
                                it.id,
                            )
                        },
                    ),
                )
                if (WorkFragment.isWorkComplete(f, task.workType, pixels = value)) f.viewModel.markComplete(true)
            }
        }
    }
}

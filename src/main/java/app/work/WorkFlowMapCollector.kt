/*
 * Turns each emitted list of pixels into PixelView items that the map can draw. It sends them
 * upstream as the last part of a tuple built from the task, the village, the ids, the water source
 * items and the house markers. Those parts are fixed when the collector is built, so only the
 * pixel views change from one emission to the next. Every emitted value must be a List<Pixel>,
 * because it is cast without a check.
 */
package app.work

import android.app.Application
import androidx.core.content.ContextCompat
import app.map.PixelView
import app.map.VillageView
import app.repo.pixel.Pixel
import app.support.Tuple2
import app.task.Task
import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.screen.work.WorkViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 *    Collector to transform a list of pixels into a list of [PixelView] that can be drawn
 *    onto the map.
 *
 */
internal class WorkFlowMapCollector<T>(
    private val upstream: FlowCollector<Any?>,

    private val geocoder: Task,

    private val regionDao: VillageView,

    private val ids: Collection<Long>,

    private val viewModel: WorkViewModel,

    private val houseList: List<House>,

    private val waterSourceList: List<WaterSource>
) : FlowCollector<T> {
    /** Emits the combined tuple together with the emitted pixels as map views.  */
    @Suppress("UNCHECKED_CAST") override suspend fun emit(value: T) {
        // The chain wraps the task and village, adds the ids, the items made from the house list
        // and the markers made from the water source list, then attaches the mapped pixels.
        upstream.emit(
            Tuple2(geocoder, regionDao)
                .withIds(ids)
                .combineWithHouses(viewModel.toWaterSourceItems(houseList, ids))
                .zipMarkers(viewModel.toHouseMarkers(waterSourceList))
                .mapTo(
                    (value as List<Pixel>)
                        .map {
                            // Each pixel's four corners become Points built longitude first, as
                            // fromLngLat expects. The fill colour is looked up from the
                            // application for every pixel and is the same for all of them.
                            PixelView(
                                it.pixelId,
                                Point.fromLngLat(it.topLeft.longitude, it.topLeft.latitude),
                                Point.fromLngLat(it.topRight.longitude, it.topRight.latitude),
                                Point.fromLngLat(it.bottomLeft.longitude, it.bottomLeft.latitude),
                                Point.fromLngLat(it.bottomRight.longitude, it.bottomRight.latitude),
                                ContextCompat.getColor(viewModel.getApplication<Application>(), R.color.fill_pixel)
                            )
                        }
                )
        )
    }
}

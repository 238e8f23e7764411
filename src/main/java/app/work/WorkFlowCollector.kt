package app.work

import app.map.VillageView
import app.support.Tuple2
import app.task.Task
import com.brirador.app.screen.work.WorkViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 *    Collector that combines the task, the village, the ids, the houses and each emitted list
 *    into one tuple without pixels and passes it on.
 *
 */
internal class WorkFlowCollector<T>(
    private val upstream: FlowCollector<Any?>,

    private val geocoder: Task,

    private val regionDao: VillageView,

    private val ids: Collection<Long>,

    private val viewModel: WorkViewModel,

    private val houseList: List<House>
) : FlowCollector<T> {
    /** Emits the combined tuple with an empty pixel list.  */
    @Suppress("UNCHECKED_CAST") override suspend fun emit(value: T) {
        // The value must be a List, and its elements are treated as WaterSource without a check.
        // The pixel slot of the tuple is always empty here.
        upstream.emit(
            Tuple2(geocoder, regionDao)
                .withIds(ids)
                .combineWithHouses(viewModel.toWaterSourceItems(houseList, ids))
                .zipMarkers(viewModel.toHouseMarkers(value as List<WaterSource>))
                .mapTo(emptyList())
        )
    }
}

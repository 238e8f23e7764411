package app.campaign

import app.data.watersource.WaterSourceEntity
import app.campaign2.Campaign
import model.SourceType
import location2.VisitType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import time.CurrentTime

class WaterSourceRepoImpl {

    /**
     * Wraps an entity flow so that each emitted list is filtered, converted and ranked for one
     * visit type and campaign.
     */
    class WaterSourceTaskFlow(private val flow: Flow<List<WaterSourceEntity>>, private val visitType: VisitType, private val campaign: Campaign): Flow<List<WaterSource>> {
        override suspend fun collect(collector: FlowCollector<List<WaterSource>>) {
            flow.collect(WaterSourceTaskCollector(collector, visitType, campaign))
        }

        class WaterSourceTaskCollector(private val collector: FlowCollector<List<WaterSource>>, private val visitType: VisitType, private val campaign: Campaign): FlowCollector<List<WaterSourceEntity>> {
            override suspend fun emit(value: List<WaterSourceEntity>) {
                // The ranker is rebuilt on every emission. The when is used as a value, so every
                // VisitType must keep a branch here.
                val ranker = when (visitType) {
                    VisitType.SPRAY -> ByStartEvaluator(campaign)
                    VisitType.SAMPLE -> ByDeadlineEvaluator(campaign)
                    VisitType.SURVEY -> CombinedRangeEvaluator(campaign)
                }
                // REMOVED sources pass only when their modifiedOn is before the current time.
                // Every other type always passes.
                val out = value.filter { waterSource ->
                    if (waterSource.type == SourceType.REMOVED) {
                        waterSource.audit.modifiedOn.isBefore(CurrentTime.now())
                    } else {
                        true
                    }
                }.map { waterSource ->
                    val item = waterSource.toEntity()
                    // Priority is computed on the converted item, so the ranker never sees the raw
                    // entity.
                    item.copy(priority = ranker.rank(item))
                }
                collector.emit(out)
            }
        }
    }

    /**
     * Same filtering and conversion as WaterSourceTaskFlow, but the caller supplies the ranker.
     */
    class WaterSourceItemFlow(private val flow: Flow<List<WaterSourceEntity>>, private val ranker: WaterSourceRanker): Flow<List<WaterSource>> {
        override suspend fun collect(collector: FlowCollector<List<WaterSource>>) {
            flow.collect(WaterSourceItemCollector(collector, ranker))
        }

        class WaterSourceItemCollector(private val collector: FlowCollector<List<WaterSource>>, private val ranker: WaterSourceRanker): FlowCollector<List<WaterSourceEntity>> {
            override suspend fun emit(value: List<WaterSourceEntity>) {
                val out = value.filter { waterSource ->
                    if (waterSource.type == SourceType.REMOVED) {
                        waterSource.audit.modifiedOn.isBefore(CurrentTime.now())
                    } else {
                        true
                    }
                }.map { waterSource ->
                    val item = waterSource.toEntity()
                    item.copy(priority = ranker.rank(item))
                }
                collector.emit(out)
            }
        }
    }

    private fun itemFlow(campaign: Campaign?, visitType: VisitType, taskId: Long): Flow<List<WaterSource>> {
        // The campaign must be non-null here, or this throws NullPointerException.
        val current = campaign!!
        val ranker = when (visitType) {
            VisitType.SPRAY -> ByStartEvaluator(current)
            VisitType.SAMPLE -> ByDeadlineEvaluator(current)
            VisitType.SURVEY -> CombinedRangeEvaluator(current)
        }
        // Each list emitted for taskId is re-ranked with the single ranker chosen above.
        return WaterSourceItemFlow(db.observeByTask(taskId), ranker)
    }
}

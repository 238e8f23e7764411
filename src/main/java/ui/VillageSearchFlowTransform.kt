package ui

import app.villages.ui.VillageDataItem
import com.brirador.app.screen.villages_manager.view.VillageManagerViewModel
import kotlinx.coroutines.flow.Flow

/**
 * Turns each search query into the view model's village rows for it; used with flatMapLatest, so
 * a new query drops the rows of the previous one.
 */
class VillageSearchFlowTransform(
    private val viewModel: VillageManagerViewModel,
) : suspend (String) -> Flow<List<VillageDataItem>> {
    override suspend fun invoke(query: String): Flow<List<VillageDataItem>> = viewModel.getVillages(query)
}

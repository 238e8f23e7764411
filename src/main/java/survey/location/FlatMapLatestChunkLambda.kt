package survey.location

import app.campaign2.Campaign
import android.location.Location
import app.repo.chunk.WaterSourceArea
import app.support.Tuple3
import app.task.Task
import com.google.android.gms.location.LocationRequest
import com.brirador.app.service.survey.SurveyService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal fun flatMapLatestChunk(
    service: SurveyService,
    request: LocationRequest,
    task: Task?,
    campaign: Campaign
): Flow<Tuple3<Location, WaterSourceArea?, Campaign>?> {
    // A null task yields a single null. A new chunk list restarts the grid and location flow.
    if (task == null) return flowOf(null)
    return service.chunkRepo.observeChunks(task.villageId).flatMapLatest { chunks ->
        gridCellFlow(service, task, request, campaign, chunks)
    }
}

package survey.location

import android.location.Location
import app.campaign2.Campaign
import app.repo.chunk.WaterSourceArea
import app.support.Tuple3
import com.google.android.gms.location.LocationRequest
import com.brirador.app.service.survey.SurveyService
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

// Emits the survey updates for the campaign's task, or a single null when there is no campaign.
internal suspend fun FlowCollector<Tuple3<Location, WaterSourceArea?, Campaign>?>.flatMapLatestLocation(
    service: SurveyService,
    request: LocationRequest,
    campaign: Campaign?
) {
  // Without a campaign a single null is emitted, which LocationFlowCollector treats as survey
  // unavailable.
  if (campaign != null) {
    // flatMapLatest cancels the previous task's chunk flow whenever a new task is emitted.
    emitAll(
        service.taskRepo.observeTask(false, true).flatMapLatest { task ->
          flatMapLatestChunk(service, request, task, campaign)
        })
  } else emitAll(flowOf(null))
}

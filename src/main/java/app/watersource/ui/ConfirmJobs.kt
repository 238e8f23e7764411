package app.watersource.ui

import app.campaign.WaterSourceIssue
import com.brirador.app.screen.water_sources.WaterSourceListViewModel
import com.mapbox.geojson.Point
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The jobs the confirm dialogs launch (the trailing continuation of the Java callers' form is
 * always null): record a spray or an issue of one source, for the task, at the user's location.
 */
class ConfirmWaterSourceJob(
    private val viewModel: WaterSourceListViewModel,
    private val waterSourceId: String,
    private val taskId: Long,
    private val location: Point,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        MarkSourceSprayedAction(viewModel, waterSourceId, taskId, location)()
}

class ConfirmIssueJob(
    private val viewModel: WaterSourceListViewModel,
    private val waterSourceId: String,
    private val taskId: Long,
    private val issue: WaterSourceIssue,
    private val location: Point,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        MarkSourceIssueAction(viewModel, waterSourceId, taskId, issue, location)()
}

package app.watersource.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.support.toViewLayer
import com.mapbox.geojson.Point
import com.brirador.app.screen.water_sources.WaterSourcesFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import com.brirador.app.screen.water_sources.loadStatus

/** Waits for the loaded task, takes its workType and navigates to the sample screen. */
suspend fun WaterSourcesFragment.continueToSample(waterSourceId: String, location: Point) = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

    // Suspends until the first Success state; earlier states are skipped, so navigation only
    // happens once a task is loaded, and the predicate makes the cast hold.
    val successLoadState = viewModel.loadStatus.first { it is WaterSourceLoadState.Success } as WaterSourceLoadState.Success

    val action = ActionWaterSourcesToSample(
        waterSourceId = waterSourceId,
        workType = successLoadState.task.workType.toViewLayer(),
        location = location,
        taskId = successLoadState.task.id
    )

    // The surrounding block is cancelled whenever the view drops below STARTED.
    findNavController().navigate(action)
}

/** The block form the fragment launches: continues to the sample screen. */
fun ContinueToSampleSuspend(
    fragment: WaterSourcesFragment,
    waterSourceId: String,
    location: Point,
): suspend CoroutineScope.() -> Unit = { fragment.continueToSample(waterSourceId, location) }

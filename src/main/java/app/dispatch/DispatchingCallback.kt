/*
 * Adapts one object to several callback interfaces, casting target to whatever type each callback
 * needs. Only attachCompleter reads kind: it either hands the future's completer to a worker on an
 * executor or stores it on a session, and returns a label. The other callbacks show a village
 * summary dialog for new events, turn queried map features into layer calls, or count down a latch
 * when a task completes. If target is not the type a method casts to, that method throws
 * ClassCastException.
 */
package app.dispatch

import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.watersource.ui.DialogDismissListener
import app.map.MapFragment
import app.villages.ui.VillageInfo
import com.mapbox.bindgen.Expected
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.QueryFeaturesCallback
import com.brirador.app.R
import androidx.fragment.app.Fragment
import action.ActionCallback
import registry.ListenerRegistry
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import listener.Listener
import listener.ListenerAware
import listener.ListenerOwner
import events.Event
import request.RepeatingRequestState
import java.util.concurrent.CountDownLatch

/**
 * Callback shared by several callers: [target] is the object each callback acts on,
 * and [kind] selects what [attachCompleter] does.
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?>,
    Continuation<Any?, Any?>,
    ActionCallback,
    QueryFeaturesCallback,
    ListenerOwner,
    Observer<Any?> {

    override fun retryIfReady() {
        val holder = target as LatencyTracker
        // The state check and the retry run under holder.lock, so code that also synchronizes on
        // that lock cannot change state between them. Any state other than 5 leaves the call with
        // no effect.
        synchronized(holder.lock) {
            if (holder.state == 5) {
                holder.retry(holder.retryRunnable)
            }
        }
    }

    override fun addListener(listener: Listener) {
        val owner = target as ListenerRegistry
        // The listener is recorded in pendingListeners only when the delegate is ListenerAware,
        // but it is passed to the delegate in every case. Both steps run under the owner's
        // monitor.
        synchronized(owner) {
            if (owner.delegate is ListenerAware) {
                owner.pendingListeners.add(listener)
            }
            owner.delegate.addListener(listener)
        }
    }

    override fun attachCompleter(requestCallback: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val t = target
        // Kind 0 and kind 2 have their own branches. Every other value, including 1, takes the
        // else branch, which casts target to RepeatingRequestState. The returned string serves
        // only as the future's debug label.
        return when (kind) {
            0 -> {
                val controller = t as ReleaseController
                controller.executor.execute(ReleaseWorker(controller, requestCallback, 0))
                // The counter is read after the worker is queued, so the label holds the
                // pre-increment value: a counter at 3 gives "Release[request=3]" and is left at 4.
                val n = controller.requestCounter.getAndIncrement()
                "Release[request=$n]"
            }
            2 -> {
                val controller2 = t as FocusController
                controller2.executor.execute(FocusResetAction(controller2, requestCallback, 1))
                "cancelFocusAndMetering"
            }
            else -> {
                val session = t as RepeatingRequestState
                // Here the completer is only stored on the session, not completed, so the future
                // stays pending until something completes pendingBlock.
                session.pendingBlock = requestCallback
                "WaitForRepeatingRequestStart[$session]"
            }
        }
    }

    override fun onChanged(value: Any?) {
        val fragment = target as Fragment // VillageManagerFragment
        val event = value as Event
        // An event that is already handled shows nothing.
        if (!event.handled) {
            val absThing = event.content() as VillageInfo
            // The name fills the title's format string, and the four counts fill the message's
            // arguments in the order listed.
            val title = fragment.getString(R.string.village_info, absThing.name)
            val message = fragment.getString(
                R.string.village_info_dialog_message,
                absThing.chunksCount,
                absThing.totalWaterSourcesCount,
                absThing.waterSourcesImagesCount,
                absThing.waterSourcesFailedDownloadImageCount
            )
            val builder = MaterialAlertDialogBuilder(fragment.requireContext())
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setPositiveButton(
                R.string.village_info_dialog_positive_button,
                DialogDismissListener.DISMISS
            )
            builder.create().show()
        }
    }

    override fun run(expected: Expected<String, List<QueriedFeature>>) {
        val mapFragment = target as MapFragment
        // An error result leaves value null, so this returns quietly.
        val value = expected.value ?: return
        // An empty result list also returns without touching the map listener.
        val list = value.takeIf { it.isNotEmpty() } ?: return

        // Water sources
        val waterSourceQueriedFeature = list.filter { it.source == "WATER_SOURCES_GEO_SOURCE_ID" }
        // mapNotNull drops features that have no id, so a matching feature without an id adds
        // nothing to the list.
        val waterSourceIds = waterSourceQueriedFeature.mapNotNull { it.feature.id() }

        // Houses
        val houseQueriedFeature = list.filter { it.source == "HOUSES_GEO_SOURCE_ID" }
        val houseIds = houseQueriedFeature.mapNotNull { it.feature.id() }

        when {
            // Filter both water sources and houses - if both sets are not empty
            waterSourceIds.isNotEmpty() && houseIds.isNotEmpty() -> {
                mapFragment.mapListener?.setFilterSources(waterSourceIds, houseIds)
            }
            // Only water sources are available
            waterSourceIds.isNotEmpty() -> {
                mapFragment.mapListener?.hideLayers(*waterSourceIds.toTypedArray())
            }
            // Only houses are available
            houseIds.isNotEmpty() -> {
                mapFragment.mapListener?.showLayers(*houseIds.toTypedArray())
            }
        }
    }

    override fun then(result: Task<Any?>): Any? {
        val latch = target as CountDownLatch
        // The latch counts down once for every completed task, whether it succeeded or failed.
        // Returning null makes the continuation's result null.
        latch.countDown()
        return null
    }
}

/*
 * Shows the water sources of one work as a list and routes each row's actions: the sample step,
 * the spray step, an issue report, an image preview, or a return to the previous screen with a
 * point for the map. onViewCreated collects the view model's loadStatus while the view is started,
 * feeding the adapter and toggling progress. When an incomplete drone-origin or untyped item is
 * tapped, the pending action is stored in the current back stack entry's savedStateHandle and the
 * edit screen opens. A later Success emission reads those keys back and resumes the spray or
 * sample step with the saved location.
 */
package com.brirador.app.screen.water_sources

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.campaign.WaterSourceIssue
import app.campaign.WaterSourceOrigin
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.databinding.WaterSourcesBinding
import com.brirador.app.screen.water_sources.model.WaterSourceItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import support.toStringRes
import app.support.toViewLayer
import app.watersource.ui.ConfirmIssueDialogListener
import app.watersource.ui.ConfirmWaterSourceDialogListener
import app.watersource.ui.ContinueToSampleSuspend
import app.watersource.ui.EditWaterSourceAction
import app.watersource.ui.IssueSelectionListener
import app.watersource.ui.WaterSourceAdapter
import app.watersource.ui.WaterSourceKind
import app.watersource.ui.WaterSourceLoadState
import app.watersource.ui.WaterSourcesBaseFragment
import app.watersource.ui.WaterSourcesToImagePreviewAction

/**
 * The base fragment is given the binding's inflate function, and onLocationReady and inject below
 * override hooks of WaterSourcesBaseFragment.
 */
class WaterSourcesFragment : WaterSourcesBaseFragment<WaterSourceListViewModel, WaterSourcesBinding>(
    WaterSourcesBinding::inflate
) {

    /**
     * Scoped to this fragment, so the view model survives configuration changes and view
     * recreation but not removal of the fragment.
     */
    val viewModel: WaterSourceListViewModel by viewModels()

    /**
     * Built once per fragment instance rather than per view, so it outlives onDestroyView. That is
     * why the scroll observer is unregistered there.
     */
    @SuppressLint("MissingPermission")
    val adapter = WaterSourceAdapter(
        ::baudrateClick,
        ::drawClick,
        ::recordIssue,
        ::previewImage,
        ::openSourceOnMap
    )

    /**
     * Kept so onDestroyView can unregister the same observer, because each onViewCreated registers
     * a new one.
     */
    private var scrollObserver: RecyclerView.AdapterDataObserver? = null

    /**
     * An incomplete DRONE item first stores its id and SAMPLE as the pending action, then opens
     * the edit screen. Otherwise, with fine location permission, it waits for a located Success
     * state and continues to sample. Without permission the tap does nothing.
     */
    private fun baudrateClick(item: WaterSourceItem) {
        val handle = findNavController().currentBackStackEntry?.savedStateHandle
        if (item.source == WaterSourceOrigin.DRONE && !viewModel.isItemComplete(item.id)) {
            handle?.set("WATER_SOURCE_ID", item.id)
            handle?.set("CONTINUE_TO_ACTION", WaterSourceKind.SAMPLE)
            onEditSourceSelected(item.id)
        } else if (hasFineLocationPermission()) {
            viewLifecycleOwner.lifecycleScope.launch {
                excVoidAction(item)
            }
        }
    }

    /**
     * Suspends until loadStatus emits a Success whose lastLocation is set, skipping Loading, Error
     * and Success states that have no location. first stops collecting after one match, so each
     * tap uses one location.
     */
    private suspend fun excVoidAction(item: WaterSourceItem) {
        val loaded = viewModel.loadStatus
            .filterIsInstance<WaterSourceLoadState.Success>()
            .first { it.lastLocation != null }
        continueToSample(item.id, loaded.lastLocation!!)
    }

    /**
     * Follows the same pattern as baudrateClick. The edit detour applies when the item has no type
     * yet, the pending action is SPRAY, and a missing permission calls requestLocationPermission.
     */
    private fun drawClick(item: WaterSourceItem) {
        if (item.type == null && !viewModel.isItemComplete(item.id)) {
            val handle = findNavController().currentBackStackEntry?.savedStateHandle
            handle?.set("WATER_SOURCE_ID", item.id)
            handle?.set("CONTINUE_TO_ACTION", WaterSourceKind.SPRAY)
            onEditSourceSelected(item.id)
        } else if (hasFineLocationPermission()) {
            viewLifecycleOwner.lifecycleScope.launch {
                excMapClick(item)
            }
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Waits the same way as excMapClick's sibling excVoidAction, then asks for spray confirmation
     * using the work id taken from that Success state.
     */
    private suspend fun excMapClick(item: WaterSourceItem) {
        val loaded = viewModel.loadStatus
            .filterIsInstance<WaterSourceLoadState.Success>()
            .first { it.lastLocation != null }
        confirmSpray(item.id, loaded.type.id, loaded.lastLocation!!)
    }

    /**
     * Reads the current value without waiting, unlike the click handlers. If the state is not
     * Success or has no location yet, the tap is dropped.
     */
    private fun recordIssue(item: WaterSourceItem) {
        if (hasFineLocationPermission()) {
            val loaded = viewModel.loadStatus.value
            if (loaded is WaterSourceLoadState.Success) {
                val lastLocation = loaded.lastLocation
                if (lastLocation != null) {
                    onReportIssueClick(item.id, loaded.type.id, lastLocation)
                }
            }
        }
    }

    /**
     * Labels are built from every WaterSourceIssue value in enum order, so a choice index maps to
     * the same index in issues. selectedIssue is a mutable box shared by the selection and confirm
     * listeners, and it starts at NOT_FOUND. Passing -1 starts with no item checked.
     */
    private fun onReportIssueClick(waterSourceId: String, workId: Long, location: Point) {
        val issues = WaterSourceIssue.values()
        val labels = issues.map { it.toStringRes() }.map { getString(it) }.toTypedArray()
        val selectedIssue = Ref.ObjectRef<WaterSourceIssue>()
        selectedIssue.element = WaterSourceIssue.NOT_FOUND
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_issue_title)
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setPositiveButton(
                R.string.yes,
                ConfirmIssueDialogListener(this, waterSourceId, workId, selectedIssue, location)
            )
            .setSingleChoiceItems(labels, -1, IssueSelectionListener(selectedIssue, issues))
            .show()
            // Stays disabled until an issue is picked
            .getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
    }

    private fun previewImage(url: String) {
        findNavController().navigate(WaterSourcesToImagePreviewAction(url))
    }

    /**
     * LOCATION is stored on the previous entry before navigateUp, so the value is in place when
     * that entry becomes current.
     */
    private fun openSourceOnMap(point: Point) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set("LOCATION", point)
        findNavController().navigateUp()
    }

    /**
     * Each start hides the soft keyboard of the focused view, if one has focus, and asks for
     * location permission again.
     */
    override fun onStart() {
        super.onStart()
        val activity = requireActivity()
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        activity.currentFocus?.let { manager.hideSoftInputFromWindow(it.windowToken, 0) }
        requestLocationPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = binding.waterSourcesRecycler
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )

        // Scrolls to the top only once per view, on the first change whose payload is a Bundle
        // containing distance. For example, a Bundle with distance calls scrollToPosition(0) and
        // sets scrolledToTop, while a change with a null payload does nothing.
        scrollObserver = object : RecyclerView.AdapterDataObserver() {
            private var scrolledToTop = false

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                if (!scrolledToTop) {
                    val bundle = payload as? Bundle
                    if (bundle != null && bundle.containsKey("distance")) {
                        recyclerView.scrollToPosition(0)
                        scrolledToTop = true
                    }
                }
            }
        }.also { adapter.registerAdapterDataObserver(it) }

        recyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadStatus.collect {
                    // Error is handled like Loading: the spinner stays and no list is submitted.
                    if (it == WaterSourceLoadState.Error.INSTANCE || it == WaterSourceLoadState.Loading.INSTANCE) {
                        showProgress()
                    } else if (it is WaterSourceLoadState.Success) {
                        // Resume an action that was deferred until the water source was edited
                        val handle = findNavController().currentBackStackEntry?.savedStateHandle
                        val continuation = handle?.get<WaterSourceKind>("CONTINUE_TO_ACTION")
                        // SHOULD_CONTINUE_TO_ACTION is consumed on every Success, whether or not
                        // an action is pending.
                        val shouldContinue = handle?.remove<Boolean>("SHOULD_CONTINUE_TO_ACTION")

                        // All pending keys are removed before acting, so a later emission cannot
                        // repeat the step. If the flag is not true or no Location was saved, the
                        // action is dropped. The android Location becomes a Point with longitude
                        // first, which is the argument order fromLngLat takes.
                        if (continuation != null) {
                            handle?.remove<WaterSourceKind>("CONTINUE_TO_ACTION")
                            val id = handle?.remove<String>("WATER_SOURCE_ID")!!
                            val location = handle.remove<Location>("LOCATION")
                            if (shouldContinue == true && location != null) {
                                when (continuation) {
                                    WaterSourceKind.SPRAY -> confirmSpray(
                                        id,
                                        it.type.id,
                                        Point.fromLngLat(location.longitude, location.latitude)
                                    )
                                    WaterSourceKind.SAMPLE -> continueToSample(
                                        id,
                                        Point.fromLngLat(location.longitude, location.latitude)
                                    )
                                    else -> Unit
                                }
                            }
                        }

                        // Each Success, including one that resumed an action, refreshes the
                        // adapter's work type and list and then hides progress.
                        adapter.type = it.type
                        adapter.submitList(it.items)
                        hideProgress()
                    }
                }
            }
        }

        // The spinner stays until the collector receives its first Success.
        showProgress()
    }

    /**
     * Unregistering drops the adapter's reference to an observer that captures this view's
     * RecyclerView, since the adapter outlives the view.
     */
    override fun onDestroyView() {
        scrollObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        scrollObserver = null
        super.onDestroyView()
    }

    /**
     * The work entry is only marked after data has loaded. getBackStackEntry throws when R.id.work
     * is not on the stack, and runCatching turns that into no action.
     */
    fun notifyWorkUpdated() {
        if (viewModel.loadStatus.value is WaterSourceLoadState.Success) {
            // Only a work screen on the back stack (the list may come from the drawer) reloads on return.
            runCatching { findNavController().getBackStackEntry(R.id.work) }.getOrNull()?.savedStateHandle?.set("SHOULD_UPDATE_DATA", true)
        }
    }

    override fun onLocationReady() {
    }

    /**
     * The inject hook is used here to cancel the view model's running jobs.
     */
    override fun inject() {
        viewModel.cancelJobs()
    }

    /**
     * Nothing happens unless the state is Success. first throws NoSuchElementException if waterId
     * is not among the loaded items.
     */
    private fun onEditSourceSelected(waterId: String) {
        val ld = viewModel.loadStatus.value
        if (ld is WaterSourceLoadState.Success) {
            val waterSource = ld.items.first { it.id == waterId }
            val type = ld.type.workType.toViewLayer()
            findNavController().navigate(
                EditWaterSourceAction(
                    waterSource,
                    type
                )
            )
        }
    }

    /**
     * A positive answer hands the id, work id and location to ConfirmWaterSourceDialogListener.
     * No, back and outside taps only dismiss the dialog.
     */
    private fun confirmSpray(waterSourceId: String, workId: Long, location: Point) {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(R.string.did_you_spray)
            setCancelable(true)
            setPositiveButton(
                R.string.yes,
                ConfirmWaterSourceDialogListener(
                    this@WaterSourcesFragment,
                    waterSourceId,
                    workId,
                    location
                )
            )
            setNegativeButton(
                getString(R.string.no)
            ) { _, _ -> }
            create().show()
        }
    }

    /**
     * ContinueToSampleSuspend runs as the coroutine body in the view lifecycle scope, so it is
     * cancelled when the view is destroyed.
     */
    private fun continueToSample(waterSourceId: String, location: Point) {
        viewLifecycleOwner.lifecycleScope.launch(
            block = ContinueToSampleSuspend(this, waterSourceId, location)
        )
    }

    companion object {
        const val FLAG_NONE = 0
    }
}

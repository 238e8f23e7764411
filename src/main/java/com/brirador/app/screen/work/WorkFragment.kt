/*
 * A map-based work screen for one visit task: it reads the task, houses and water sources from the
 * view model's viewState flow, gates the two floating buttons on location flags reported by the
 * map, and routes taps on houses and water sources to dialogs or other screens. setFilterFlags and
 * a main-thread handler share the button state: in-range flags enable the buttons, and a delayed
 * task disables them again unless it is pushed back. The toolbar menu and title are kept in step
 * with viewState by collector coroutines on the view lifecycle. Survey tasks also bind
 * SurveyService when location is ready and unbind it in onStop.
 */
package com.brirador.app.screen.work

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mapbox.geojson.MultiPoint
import com.mapbox.geojson.Polygon
import com.mapbox.maps.CameraState
import com.mapbox.turf.TurfJoins
import com.mapbox.turf.TurfMeasurement
import com.brirador.app.R
import app.map.HouseType
import app.map.MapFragment
import app.map.WaterFilterListener
import app.map.WaterSourceType2
import app.map.WaterSourceView
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import com.brirador.app.service.SyncService
import com.brirador.app.service.survey.SurveyService
import houselist.DialogConfirmClickListener
import app.databinding.FabCoordinatorBinding
import geo.distance
import kotlin.math.round
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.campaign2.CampaignRepo
import timber.log.Timber
import app.bugreport.TitleSetter
import location2.VisitType
import app.work.*
import app.work.HouseDeleteClick as WaterSourceHouseClick
import app.work.SurveyedClickListener as HouseSurveyedClick
import app.work.DialogConfirmListener as HouseInfoClick

class WorkFragment : BaseWorkFragment<WorkViewModel, FabCoordinatorBinding>(FabCoordinatorBinding::inflate),
    WorkFragmentCallbacks, View.OnClickListener, WaterFilterListener {
    /**
     * Assigned in onViewCreated from the first child fragment. onClick, onStop, showLayers and
     * showHouseDialog read it, so calling them earlier throws for an uninitialized lateinit.
     */
    lateinit var mapFragment: MapFragment

    //region WaterFilterListener
    override fun hideLayers(vararg waterSourceId: String) {
        // first() suspends until a Success state is emitted, so a tap that arrives before data
        // loads waits instead of being dropped. Ids ["a","b"] with "b" OUT_OF_RANGE navigate with
        // ["a"]. If every id is filtered out, nothing happens.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val success = viewModel.viewState.first { it is WorkViewState.Success } as WorkViewState.Success
            val list = success.waterSourceViews
                .filter { it.state != WaterSourceType2.OUT_OF_RANGE && it.waterSourceId in waterSourceId }
                .map { it.waterSourceId }
            if (list.isNotEmpty()) {
                val bundle = Bundle()
                bundle.putStringArray("water_sources", list.toTypedArray())
                findNavController().navigate(R.id.action_global_water_sources, bundle, null)
            }
        }
    }
    //endregion

    //region WaterFilterListener
    override fun setFilterSources(inactiveSourceIds: List<String>, inactiveHouseIds: List<String>) {
        // Both buttons get the same dialog plus their own list of inactive ids, so whichever
        // listener runs can act on its list and close the dialog.
        val v = LayoutInflater.from(requireContext()).inflate(
            R.layout.dialog_select_water_source_or_house, binding.root, false
        )
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setView(v)
        builder.setCancelable(true)
        val dialog = builder.create()
        val btnHouse = v.findViewById<ImageButton>(R.id.btn_house)
        btnHouse.setOnClickListener(WaterSourceHouseClick(this, inactiveHouseIds, dialog))
        val btnWaterSource = v.findViewById<ImageButton>(R.id.btn_water_source)
        btnWaterSource.setOnClickListener(WaterSourceDeleteClick(this, inactiveSourceIds, dialog))
        dialog.show()
    }

    /**
     * Buttons stay enabled only while in-range flags keep arriving. Each call with both flags true
     * cancels the pending disable and reschedules it BUTTON_CLEAR_DELAY later. Any other
     * combination leaves the buttons disabled.
     */
    override fun setFilterFlags(withinVillageBorder: Boolean?, withinWaterSourceRadius: Boolean?) {
        if (withinVillageBorder == true && withinWaterSourceRadius == true) {
            // Passing null clears every callback on this handler, so at most one disable task is
            // pending after the repost.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(disableButtonsTask, BUTTON_CLEAR_DELAY)

            val binding = binding
            binding.fabSecondary.isEnabled = true
            binding.fabPrimary.isEnabled = true

            hideOutOfRangeDialog()
        } else {
            // The blocking dialog appears only when the border flag is false, not null. With the
            // check turned off, or with border=true and radius=false, control falls through to the
            // last branch: the dialog is hidden and the buttons are disabled.
            if (outOfRangeCheckEnabled && withinVillageBorder == false) {
                // If the dialog is already up, the method returns without touching the buttons, so
                // repeated out-of-range flags don't stack dialogs.
                if (outOfRangeDialog?.isShowing != true) {
                    val binding = binding
                    binding.fabSecondary.isEnabled = false
                    binding.fabPrimary.isEnabled = false

                    val builder = MaterialAlertDialogBuilder(requireContext())
                    builder.setTitle(R.string.dialog_outside_village_title)
                    builder.setMessage(R.string.dialog_outside_village_message)
                    builder.setCancelable(false)
                    // Turns the check off for the rest of this fragment instance, so later
                    // border=false flags only disable the buttons.
                    builder.setPositiveButton(R.string.dialog_outside_village_positive_button) { _, _ ->
                        outOfRangeCheckEnabled = false
                    }
                    builder.setNegativeButton(R.string.dialog_outside_village_negative_button) { _, _ ->
                        findNavController().navigateUp()
                    }
                    // The reference is kept so hideOutOfRangeDialog and the isShowing test above
                    // can find this dialog.
                    outOfRangeDialog = builder.show()
                    return
                }
                return
            }
            hideOutOfRangeDialog()
            val binding = binding
            binding.fabSecondary.isEnabled = false
            binding.fabPrimary.isEnabled = false
        }
    }
    //endregion

    // region View.OnClickListener
    override fun onClick(v: View?) {
        // The ids compared here are the dialog-button ids, not the two floating buttons registered
        // in onViewCreated.
        when (v?.id) {
            R.id.btn_add_house -> {
                showHouseDialog(houseId = null)
            }
            R.id.btn_add_water_source -> {
                // Without a known map location the tap does nothing.
                val location = mapFragment.location
                if (location != null) {
                    val viewState = viewModel.viewState.value
                    // Only a Success state carries a task; Idle and TasksCompleted fall through
                    // without navigating.
                    when (viewState) {
                        is WorkViewState.Idle,
                        is WorkViewState.TasksCompleted,
                        -> {
                            // IGNORED
                        }

                        is WorkViewState.Success -> {
                            val task = viewState.task
                            val visitId = task.id
                            val villageId = task.villageId
                            // The layer passed to the add-water-source screen is derived from the
                            // task's work type.
                            val layer = WorkTypeViewLayer.from(task.workType)

                            val action = ActionWorkToAddWaterSourceNavigation(visitId, villageId, layer, location)
                            findNavController().navigate(action)
                        }
                    }
                }
            }
        }
    }
    //endregion

    var cameraState: CameraState? = null
    override fun onViewCreated(v: View, b: Bundle?) {
        super.onViewCreated(v, b)
        // Requires the map to be the first child fragment. An empty list or a different fragment
        // type throws here.
        mapFragment = childFragmentManager.fragments[0] as MapFragment

        val binding = binding
        binding.fabSecondary.setOnClickListener(this)
        binding.fabPrimary.setOnClickListener(this)

        // Tied to viewLifecycleOwner at STARTED, so the menu is removed when the view stops or is
        // destroyed and is added again on restart.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                // Jobs from the last onPrepareMenu call, kept so that repeated prepares cancel old
                // collectors instead of piling them up.
                private var menuJobs = emptyList<Job>()

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.work, menu)
                }

                // Caches the items in fragment fields so MenuObserverCoroutine and the collector
                // below can change them. Code that reads these fields before the first prepare
                // throws.
                override fun onPrepareMenu(menu: Menu) {
                    syncItem = menu.findItem(R.id.sync)
                    infoItem = menu.findItem(R.id.info)
                    startTaskItem = menu.findItem(R.id.start_task)
                    completeTaskItem = menu.findItem(R.id.complete_task)
                    menuJobs.forEach { it.cancel() }
                    menuJobs = listOf(viewLifecycleOwner.lifecycleScope.launch { MenuObserverCoroutine(this@WorkFragment).run() },

                    viewLifecycleOwner.lifecycleScope.launch {
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            // For SURVEY tasks no pixels are passed here, so isWorkComplete
                            // returns false and the complete item stays hidden.
                            viewModel.viewState.collectLatest { state ->
                                if (state is WorkViewState.Success) {
                                    completeTaskItem.isVisible = isWorkComplete(
                                        this@WorkFragment,
                                        state.task.workType,
                                        viewState = state
                                    )
                                }
                            }
                        }
                    })
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.complete_task -> {
                            showTaskInfoDialog(true)
                            return true
                        }
                        R.id.info -> {
                            showTaskInfoDialog(false)
                            return true
                        }
                        R.id.start_task -> {
                            // Start is offered only for a Success state. In other states the tap
                            // is consumed, but no dialog is shown.
                            val task = when (val viewState = viewModel.viewState.value) {
                                is WorkViewState.Idle,
                                is WorkViewState.TasksCompleted,
                                -> null

                                is WorkViewState.Success -> viewState.task
                            }
                            task?.let {
                                // Builds the lowercase work-type word that is inserted into the
                                // confirmation message.
                                val workType = when (it.workType) {
                                    VisitType.SAMPLE -> {
                                        getString(R.string.sample).lowercase()
                                    }
                                    VisitType.SPRAY -> {
                                        getString(R.string.spray).lowercase()
                                    }
                                    VisitType.SURVEY -> {
                                        getString(R.string.survey).lowercase()
                                    }
                                }
                                val builder = MaterialAlertDialogBuilder(requireContext())
                                builder.setTitle(R.string.start_task_are_you_sure_title)
                                builder.setMessage(
                                    getString(R.string.start_task_are_you_sure_message, workType)
                                )
                                // The task is started only after the user confirms.
                                builder.setPositiveButton(R.string.start_task_are_you_sure_positive_button) { _, _ ->
                                    viewModel.startTask()
                                }
                                builder.setNegativeButton(R.string.start_task_are_you_sure_negative_button) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                builder.show()
                            }
                            return true
                        }
                        R.id.sync -> {
                            SyncService.startService(requireContext(), false)
                            return true
                        }
                    }
                    // Returning false lets other menu providers handle items this one doesn't
                    // know.
                    return false
                }
            },
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )
    }

    override fun onStart() {
        super.onStart()
        // Arms the button-disable timer on every start, so the buttons turn off after 5000 ms
        // unless setFilterFlags reports in range first.
        handler.postDelayed(disableButtonsTask, BUTTON_CLEAR_DELAY)
    }

    override fun onStop() {
        super.onStop()
        // Saves the camera so the view can be restored later.
        val mapboxMap = mapFragment.binding.mapView.getMapboxMap()
        cameraState = mapboxMap.cameraState

        Timber.i("unbindService(): shouldUnbind = $shouldUnbind")
        // shouldUnbind is true only when bindService succeeded, and it is reset so a later stop
        // doesn't unbind twice.
        if (shouldUnbind) {
            requireActivity().unbindService(serviceConnection)
            shouldUnbind = false
        }
    }

    // region BaseWorkFragment
    override fun inject() {
        // Runs clearFilters, which needs viewLifecycleOwner, so this is only valid once the view
        // exists.
        clearFilters()
    }

    /**
     * Scoped to this fragment, so the menu, dialogs and collectors all share one WorkViewModel.
     */
    val viewModel: WorkViewModel by viewModels()

    override fun resetFilters() {}

    /**
     * The map calls this once its sources exist: from then on the view state and the survey's
     * pixels are drawn on it.
     */
    override fun clearFilters() {
        // Each call launches new collectors, which are cancelled only when the view lifecycle
        // ends. startOnInitCollectJobs is re-run every time the view reaches STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { startOnInitCollectJobs(this@WorkFragment) }
        }
        onInitComplete()
    }

    override fun onLocationReady() {
        mapFragment.initLocationEngine()

        // Binding happens only if the state is already Success with a SURVEY task when location
        // becomes ready. serviceConnection must be assigned by then.
        val visitType = (viewModel.viewState.value as? WorkViewState.Success)?.task?.workType
        if (visitType == VisitType.SURVEY) {
            Timber.i("bindService()")
            val intent = Intent(requireContext(), SurveyService::class.java)
            shouldUnbind = requireActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    override fun onInitComplete() {
        // The title is recomputed on every Success emission. surveyedHouses isn't passed, so a
        // survey task shows the plain survey title here.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collectLatest { viewState ->
                    if (viewState is WorkViewState.Success) {
                        updateToolbarTitle(
                            this@WorkFragment,
                            waterSourceViews = viewState.waterSourceViews,
                            workType = viewState.task.workType
                        )
                    }
                }
            }
        }
    }
    // endregion

    // region OutOfRange
    private var outOfRangeDialog: AlertDialog? = null
    /**
     * Public and mutable; once false, it stays false unless other code sets it back.
     */
    var outOfRangeCheckEnabled = true

    /**
     * Bound to the main looper so disableButtonsTask touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reads binding when it runs, not when it is posted.
     */
    private val disableButtonsTask: () -> Unit = {
        binding.fabPrimary.isEnabled = false
        binding.fabSecondary.isEnabled = false
    }

    /**
     * Dismisses and forgets the dialog only when the fragment is visible. Otherwise the dialog is
     * left as is and a warning is logged. A dialog that closed itself through its buttons fails
     * isShowing, so its stale reference is kept.
     */
    fun hideOutOfRangeDialog() {
        if (isVisible) {
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                val dialog = outOfRangeDialog
                if (dialog?.isShowing == true) {
                    dialog.dismiss()
                    outOfRangeDialog = null
                }
            }
        } else {
            Timber.w("Fragment is invisible")
        }
    }
    // endregion

    private var shouldUnbind = false
    /**
     * Must be set before onLocationReady binds the service and before onStop unbinds it.
     */
    lateinit var serviceConnection: ServiceConnection

    var unusedFlag: Boolean = false
    lateinit var repository: CampaignRepo

    private lateinit var toolbarTitleChangeListener: TitleSetter
    /**
     * Assigned in onPrepareMenu; its visibility follows isWorkComplete.
     */
    lateinit var completeTaskItem: MenuItem
    lateinit var startTaskItem: MenuItem
    lateinit var infoItem: MenuItem
    lateinit var syncItem: MenuItem

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host implementing TitleSetter sets the listener. updateToolbarTitle reads it, so
        // with any other host that lateinit read throws.
        if (context is TitleSetter) {
            toolbarTitleChangeListener = context
        }
    }

    /**
     * A null houseId means adding a house: add title, no info button, action buttons enabled. A
     * non-null id edits an existing house.
     */
    private fun showHouseDialog(houseId: String?) {
        val layout = LayoutInflater.from(requireContext()).inflate(
            R.layout.upsert_house, binding.root, false
        )

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(
            if (houseId == null) R.string.dialog_add_house_title else R.string.dialog_edit_house_title
        )
        builder.setView(layout)
        builder.setCancelable(true)
        if (houseId != null) {
            builder.setPositiveButton(R.string.info, HouseInfoClick(this, houseId))
        }
        builder.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        val dialog = builder.create()

        // For an existing house, the action buttons are enabled only with a known location, inside
        // the area and within range. If maxWaterSourceDistanceInMeter were 50, a house 30 m away
        // is enabled and one 60 m away is not.
        val enableActionButton = if (houseId != null) {
            val location = mapFragment.location
            with(viewModel) {
                val house = findHouse(houseId)
                if (location != null) {
                    // The cast requires a Success state while the dialog opens.
                    val task = (viewState.value as WorkViewState.Success).task
                    // Use the water source areas when the task has any, otherwise the village border
                    val isInside = if (task.chunks.isNotEmpty()) {
                        task.chunks.any { it.bounds.contains(location) }
                    } else {
                        TurfJoins.inside(location, task.villageBorder)
                    }
                    // With chunks present, a location inside the village border but outside every
                    // chunk's bounds still fails the area test.
                    isInside && distance(house, location) <= maxWaterSourceDistanceInMeter
                } else {
                    false
                }
            }
        } else {
            true
        }

        // The && short-circuits, so findHouse is never called for a new house.
        val hideQuarantineActionButton = houseId != null && with(viewModel) {
            findHouse(houseId).state == HouseType.BLOCKED
        }

        val btnHouseSurveyed = layout.findViewById<Button>(R.id.btn_house_surveyed)
        // Each action listener gets the possibly null houseId and the dialog.
        btnHouseSurveyed.setOnClickListener(HouseSurveyedClick(this, houseId, dialog))
        btnHouseSurveyed.isEnabled = enableActionButton

        val btnAccessDenied = layout.findViewById<Button>(R.id.btn_house_access_denied)
        btnAccessDenied.setOnClickListener(AccessDeniedClickListener(this, houseId, dialog))
        btnAccessDenied.isEnabled = enableActionButton

        val btnAbsent = layout.findViewById<Button>(R.id.btn_house_not_nome)
        btnAbsent.setOnClickListener(DialogConfirmClickListener(this, houseId, dialog, 1))
        btnAbsent.isEnabled = enableActionButton
        // Only BLOCKED existing houses lose this button.
        btnAbsent.setVisibility(if (hideQuarantineActionButton) View.GONE else View.VISIBLE)

        dialog.show()
    }

    private fun showTaskInfoDialog(completeTask: Boolean) {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The loader runs on the IO dispatcher as a child of the view-lifecycle coroutine, so
            // it is cancelled when the view is destroyed.
            launch(Dispatchers.IO) {
                TaskInfoLoader(this@WorkFragment, completeTask).run()
            }
        }
    }

    fun navigateToHouses(houseIds: List<String>) {
        val bundle = Bundle()
        // The destination reads the ids under the "houseIds" key.
        bundle.putStringArray("houseIds", houseIds.toTypedArray())
        findNavController().navigate(R.id.action_global_houses, bundle, null)
    }

    /**
     * Expects at least one id; an empty call throws at houseId[0]. Several ids need a Success
     * state for the cast below.
     */
    override fun showLayers(vararg houseId: String) {
        if (houseId.size > 1) {
            val viewState = viewModel.viewState.value as WorkViewState.Success
            val allHouses = viewState.houses.filter { it.houseId in houseId }
            // With zoomLevel 16, a current zoom of 13 (above 12) opens the house list, while zoom
            // 11 fits the camera to the bounding box of the matched houses.
            val points = allHouses.map { it.location }
            // Zoomed in far enough: list the houses, otherwise zoom out to their bounds
            if (mapFragment.binding.mapView.getMapboxMap().cameraState.zoom > mapFragment.zoomLevel - 4) {
                navigateToHouses(houseId.toList())
            } else {
                val multiPoint = MultiPoint.fromLngLats(points)
                // The bbox polygon is the smallest longitude/latitude rectangle around the points.
                val polygon = TurfMeasurement.bboxPolygon(TurfMeasurement.bbox(multiPoint)).geometry() as Polygon
                mapFragment.fitCameraToPolygon(polygon)
            }
        } else {
            // A single id opens that house's edit dialog.
            showHouseDialog(houseId[0])
        }
    }

    companion object {
        /**
         * Milliseconds before the buttons are disabled unless an in-range flag pushes the deadline
         * back.
         */
        private const val BUTTON_CLEAR_DELAY = 5000L

        /**
         * Sample and spray titles need waterSourceViews; passing null for them throws at the !!.
         */
        fun updateToolbarTitle(
            fragment: WorkFragment,
            waterSourceViews: List<WaterSourceView>? = null,
            surveyedHouses: Int? = null,
            allValidHouses: Int? = null,
            workType: VisitType
        ) {
            val text = when (workType) {
                VisitType.SAMPLE -> {
                    // ISSUE counts as done for the title: 10 sources, 3 SAMPLED and 1 ISSUE give 4
                    // of 10.
                    val i = waterSourceViews!!.count {
                        it.state == WaterSourceType2.SAMPLED || it.state == WaterSourceType2.ISSUE
                    }
                    fragment.getString(R.string.sampled_from, i, waterSourceViews.size)
                }

                VisitType.SPRAY -> {
                    val i = waterSourceViews!!.count {
                        it.state == WaterSourceType2.SPRAYED || it.state == WaterSourceType2.ISSUE
                    }
                    fragment.getString(R.string.sprayed_from, i, waterSourceViews.size)
                }

                VisitType.SURVEY -> {
                    if (surveyedHouses == null) {
                        fragment.getString(R.string.survey)
                    } else {
                        // kotlin.math.round sends halves to the even number: 7 of 9 gives 77.78,
                        // shown as 78, and 1 of 8 gives 12.5, shown as 12. With 0 of 0, the NaN
                        // becomes 0. A non-null surveyedHouses needs a non-null allValidHouses.
                        val percentage = round(surveyedHouses * 100.0 / allValidHouses!!).toInt()
                        fragment.getString(R.string.survey_percentage, percentage)
                    }
                }
            }
            // Needs toolbarTitleChangeListener to have been set in onAttach.
            fragment.toolbarTitleChangeListener.setTitle(text)
        }

        /**
         * A null input for the work type in question yields false rather than throwing.
         */
        fun isWorkComplete(
            fragment: WorkFragment,
            workType: VisitType,
            viewState: WorkViewState.Success? = null,
            pixels: PixelViewsResult.Success? = null
        ): Boolean {
            return when (workType) {
                // Unlike the title count, ISSUE doesn't count here; TREATED does. An empty list
                // counts as complete, because all() on nothing is true.
                VisitType.SAMPLE -> {
                    (viewState?.waterSourceViews ?: return false).all {
                        it.state == WaterSourceType2.SAMPLED || it.state == WaterSourceType2.TREATED
                    }
                }
                // Spray follows the same rule as sample, with SPRAYED in place of SAMPLED.
                VisitType.SPRAY -> {
                    (viewState?.waterSourceViews ?: return false).all {
                        it.state == WaterSourceType2.SPRAYED || it.state == WaterSourceType2.TREATED
                    }
                }
                VisitType.SURVEY -> {
                    (pixels ?: return false).let {
                        // A survey is complete only when the count of pixel views equals
                        // totalPixels, e.g. 40 of 40 but not 39 of 40.
                        it.pixelViews.size == it.totalPixels
                    }
                }
            }
        }
    }
}

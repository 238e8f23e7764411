/*
 * Shows a task list next to a map child fragment, both driven by the view model's tasksState.
 * onViewCreated finds the map, prepares the recycler and menu, and collects states while the view
 * is started. Each success state passes through handleSuccess, which draws the map once per view,
 * rebuilds the adapter and selection tracker when the filter changes, submits the tasks and sets
 * the toolbar title. mapInitialized and the map's isFirstLoad together gate map drawing.
 */
package com.brirador.app.screen.tasks

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.bugreport.TitleSetter
import com.brirador.app.R
import databinding.TasksBinding
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.tasks.ui.BaseTasksFragment
import app.tasks.ui.ItemClickListener
import app.tasks.ui.ItemView
import app.tasks.ui.TaskFilter
import app.tasks.ui.TasksAdapter
import app.tasks.ui.TaskItemDetailsLookup as TasksDetailsLookup
import app.tasks.ui.TaskItemKeyProvider as TasksKeyProvider
import app.tasks.ui.TasksMenuProvider
import app.tasks.ui.TasksFragmentSyncCallback as TasksSelectionObserver
import app.tasks.ui.TasksSelectionPredicate
import app.tasks.ui.TasksUiState

class TasksFragment : BaseTasksFragment<TasksViewModel, TasksBinding>(TasksBinding::inflate), ItemClickListener
{
    companion object {
        /**
         * Position in childFragmentManager.fragments where the map fragment must sit, or the cast
         * in onViewCreated fails.
         */
        const val INITIAL_INDEX = 0
    }

    val viewModel: TasksViewModel by viewModels()
    lateinit var syncMenu: MenuItem
    lateinit var mapFragment: TaskMapFragment
    // True once handleSuccess has drawn the map for the current view; onViewCreated resets it.
    var mapInitialized = false
    // Set only when the host implements TitleSetter, yet handleSuccess reads it on every success
    // state, so the host must implement it.
    lateinit var toolbarTitleChangeListener: TitleSetter

    // The task starts only from the positive button; the negative button just dismisses.
    override fun onItemClick(item: ItemView) {
        val alertDialogBuilder = AlertDialogBuilder(requireContext())
        alertDialogBuilder.setTitle(R.string.start_task_are_you_sure_title)
        // Lowercased so the work type reads naturally inside the sentence.
        alertDialogBuilder.setMessage(getString(
            R.string.start_task_are_you_sure_message, item.workTypeText.lowercase()))
        alertDialogBuilder.setPositiveButton(R.string.start_task_are_you_sure_positive_button) { _, _ ->
            viewModel.startTask(item)
        }
        alertDialogBuilder.setNegativeButton(R.string.start_task_are_you_sure_negative_button) { dialog, _ ->
            dialog.dismiss()
        }
        alertDialogBuilder.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TitleSetter) {
            toolbarTitleChangeListener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapFragment = (childFragmentManager.fragments[INITIAL_INDEX] as TaskMapFragment)
        // The map's view and style are new with this view: it is set up again once its style loads.
        mapInitialized = false
        // With isFirstLoad false, handleSuccess skips map setup and keeps the map hidden until the
        // flag turns true again.
        mapFragment.isFirstLoad = false

        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))

        // Bound to the view lifecycle, so the provider is active from STARTED and removed with the
        // view.
        requireActivity().addMenuProvider(
            TasksMenuProvider(this),
            viewLifecycleOwner,
            Lifecycle.State.STARTED
        )

        // Collection is paused while the view is below STARTED, so no binding is touched while the
        // view is stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            launch {
                viewModel.tasksState.collectLatest { state ->
                    when (state) {
                        is TasksUiState.TasksLoading -> {
                            binding.groupTasks.visibility = View.GONE
                            binding.txtEmptyTasks.visibility = View.VISIBLE
                        }
                        is TasksUiState.TasksSuccess -> {
                            handleSuccess(state)
                        }
                    }
                }
            }
        }
    }

    private fun showWaterSources(state: TasksUiState.TasksSuccess) {
        when (state.filter) {
            // Upcoming and future filters show the state's water sources; the other two call with
            // an empty vararg.
            TaskFilter.UPCOMING, TaskFilter.FUTURE -> mapFragment.showWaterSources(*state.waterSourceViews.toTypedArray())
            TaskFilter.COMPLETED, TaskFilter.EXPIRED -> mapFragment.showWaterSources()
        }
    }

    private fun handleSuccess(state: TasksUiState.TasksSuccess) {
        // The map is set up once per view, and only if the map reports a first load.
        if (mapFragment.isFirstLoad && !mapInitialized) {
            mapFragment.setupStyle()
            mapFragment.setSelectionColor(ContextCompat.getColor(mapFragment.requireContext(), R.color.village_selection))
            // Uses the first village's polygon as the border; an empty villageViews would throw
            // here.
            mapFragment.drawBorder(border = state.villageViews.first().polygon)
            mapFragment.showVillageFills(*state.villageViews.toTypedArray())
            showWaterSources(state)
            mapFragment.fitCameraToBorder()
            mapInitialized = true
        }
        val recycler = binding.recycler
        val currentAdapter = recycler.adapter as? TasksAdapter
        // With no adapter yet, the left side is null, so the first success always builds one;
        // later, e.g. UPCOMING to EXPIRED, rebuilds, while UPCOMING to UPCOMING only resubmits.
        if (currentAdapter?.filter != state.filter) {
            // Remove the touch listeners registered by the previous adapter's selection tracker
            val touchListeners = try {
                // Reflection on RecyclerView's private listener list; if the field is absent,
                // nothing is cleared. Clearing drops every item touch listener, not just the
                // tracker's.
                val field = recycler.javaClass.getDeclaredField("mOnItemTouchListeners")
                field.isAccessible = true
                field.get(recycler)
            } catch (e: NoSuchFieldException) {
                null
            }
            (touchListeners as? ArrayList<*>)?.clear()
            recycler.adapter = TasksAdapter(state.filter, this)
            val tasksAdapter = recycler.adapter as TasksAdapter
            // Long keys come from the key provider, and the predicate decides which rows may be
            // selected.
            tasksAdapter.tracker = SelectionTracker.Builder(
                "task-selection",
                recycler,
                TasksKeyProvider(recycler),
                TasksDetailsLookup(recycler),
                StorageStrategy.createLongStorage()
            ).withSelectionPredicate(TasksSelectionPredicate()).build()
            (recycler.adapter as TasksAdapter).tracker.addObserver(TasksSelectionObserver(this, state))
            // On the first build, map setup has already shown water sources, so they are redrawn
            // only when a drawn map sees a filter change.
            if (mapInitialized && currentAdapter != null) {
                showWaterSources(state)
            }
        }
        (binding.recycler.adapter as TasksAdapter).submitList(state.tasks)
        // The map's view is made visible only after it reports a first load.
        if (mapFragment.isFirstLoad) {
            mapFragment.view?.visibility = View.VISIBLE
        }
        binding.groupTasks.visibility = View.VISIBLE
        binding.txtEmptyTasks.visibility = View.GONE
        val resource = when (state.filter) {
            TaskFilter.UPCOMING -> R.string.upcoming
            TaskFilter.COMPLETED -> R.string.completed
            TaskFilter.EXPIRED -> R.string.expired
            TaskFilter.FUTURE -> R.string.future
        }
        // Joins the tasks label and the filter label with a dash.
        toolbarTitleChangeListener.setTitle("${getString(R.string.tasks)} - ${getString(resource)}")
    }

    override fun onLocationReady() {
        // Reinjects through the fragment's own lifecycle scope once the fragment is started.
        lifecycleScope.launchWhenStarted { viewModel.inject() }
    }

    override fun inject() {
        viewModel.inject()
    }
}

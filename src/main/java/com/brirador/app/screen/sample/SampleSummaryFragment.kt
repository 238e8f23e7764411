/*
 * Shows the summary step of the sample flow: it hides the keyboard, totals each larva and pupa
 * count over all dips held in the shared view model, and fills the summary fields. Later changes
 * to the counts and count events go to the observers attached at the end of view creation. Done
 * starts the save in the view model's scope and raises a flag on the water sources entry. It then
 * shows a dialog with the water source id.
 */
package com.brirador.app.screen.sample

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.AddSampleAnophelesSummaryBinding
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import app.sample.nav.SampleFilledAdapter
import app.sample.nav.SampleFragmentArgs
import app.sample.nav.SampleSummaryFragmentBase
import app.sample.nav.SaveSampleCoroutine
import app.viewmodel.createViewModelFactory
import com.brirador.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SampleSummaryFragment : SampleSummaryFragmentBase(R.layout.add_sample_anopheles_summary),
    View.OnClickListener {

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: SampleFilledAdapter

    lateinit var binding: AddSampleAnophelesSummaryBinding

    // View model shared across the sample navigation graph
    val viewModel: SampleViewModel by run {
        // Lazy so the nav controller is looked up only on first use of the view model, once the
        // fragment is attached; scoping to the graph entry gives every fragment in
        // sample_nav_graph the same instance.
        val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.sample_nav_graph) }
        createViewModelLazy(
            SampleViewModel::class,
            { backStackEntry.viewModelStore },
            factoryProducer = { createViewModelFactory(requireActivity(), backStackEntry) }
        )
    }

    /** The save started by Done, which the dialog's Done waits for before leaving the graph. */
    var saveJob: Job? = null

    companion object {
        /**
         * Passed as the flags argument of hideSoftInputFromWindow, meaning no extra flags.
         */
        const val DEFAULT_FLAGS = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AddSampleAnophelesSummaryBinding.bind(view)
        val dipIndex = requireArguments().let {
            SampleFragmentArgs.fromBundle(it).dipIndex
        }

        val activity: Activity = requireActivity()
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view nothing is hidden.
        activity.currentFocus?.let { currentFocusedView ->
            inputMethodManager.hideSoftInputFromWindow(
                currentFocusedView.windowToken,
                DEFAULT_FLAGS
            )
        }

        binding.dipCountRecycler.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.HORIZONTAL
            )
        )
        adapter = SampleFilledAdapter().also { binding.dipCountRecycler.adapter = it }

        // Sum up the counts of all dips
        var anaphelesEarlyCount = 0
        // Each sum starts at 0, so while counts is still null (before the view model's load sets
        // its map) every field shows 0.
        var anaphelesLateCount = 0
        var culexEarlyCount = 0
        var culexLateCount = 0
        var pupaeCount = 0
        // Sums each dip once, by map value; for example two dips with early counts 3 and 4 show 7.
        // This runs only at view creation, not when counts later changes.
        viewModel.counts.value?.values?.forEach { item ->
            anaphelesEarlyCount += item.anapEarlyCount
            anaphelesLateCount += item.anapLateCount
            culexEarlyCount += item.culexEarlyCount
            culexLateCount += item.culexLateCount
            pupaeCount += item.pupaeCount
        }
        // Null while the view model is still loading, and also when the water source has no
        // size; shown as 0 then.
        val count = viewModel.selectedCount ?: 0
        binding.txtTotalTitle.text = getString(R.string.total_for_dips, count)
        binding.txtAnaphelesEarlyCount.text = anaphelesEarlyCount.toString()
        binding.txtAnaphelesLateCount.text = anaphelesLateCount.toString()
        binding.txtCulexEarlyCount.text = culexEarlyCount.toString()
        binding.txtCulexLateCount.text = culexLateCount.toString()
        binding.txtPupaeCount.text = pupaeCount.toString()

        binding.btnDone.setOnClickListener(this)
        // Both observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed and not stacked on re-creation.
        viewModel.counts.observe(viewLifecycleOwner, CountsObserver(this, dipIndex, binding))
        viewModel.countEvent.observe(viewLifecycleOwner, CountEventObserver(this))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_done -> {
                // getBackStackEntry throws IllegalArgumentException if water_sources is not on the
                // back stack.
                val backStackEntry = findNavController().getBackStackEntry(R.id.water_sources)
                backStackEntry.savedStateHandle["SHOULD_CONTINUE_TO_ACTION"] = true
                val model = viewModel
                // Launched in viewModelScope, so the save keeps running after this view goes away
                // and is cancelled only when the graph's view model is cleared.
                saveJob = model.viewModelScope.launch(Dispatchers.Main) { SaveSampleCoroutine(model).run() }
                val waterSourceId = viewModel.waterSourceId
                // Shows the last five characters, so "WS-0012345" gives "12345"; an id shorter
                // than five characters makes substring throw.
                val id = waterSourceId.substring(waterSourceId.length - 5)
                AlertDialogBuilder(requireContext()).apply {
                    setTitle(R.string.water_source_id)
                    setMessage(id)
                    setPositiveButton(R.string.done, DoneClickListener(this@SampleSummaryFragment))
                }.create().show()
            }
        }
    }

}

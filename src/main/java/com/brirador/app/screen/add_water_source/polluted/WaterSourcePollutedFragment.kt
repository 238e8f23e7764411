/*
 * onCreateView inflates the binding, onViewCreated registers the fragment as the click listener of
 * its three buttons, and onClick routes by view id either to answer, which records the choice, or
 * to navigation. The view model lives in the store of the add_water_source_nav_graph back stack
 * entry, so every step of the wizard reads and writes the same instance.
 */
package com.brirador.app.screen.add_water_source.polluted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.hilt.viewmodel.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import app.databinding.PollutedFragmentBinding
import app.midelin.AbstractMideLinFragment
import app.midelin.ActionWaterSourcePollutedToWaterSourceVegetation
import com.brirador.app.R
import com.brirador.app.screen.add_water_source.AddWaterSourceViewModel

/**
 * Asks whether the water of the new source is polluted; the answer goes to the shared view model
 * and its handle, and Next carries every answer so far on to the vegetation step.
 */
class WaterSourcePollutedFragment : AbstractMideLinFragment(), View.OnClickListener {
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PollutedFragmentBinding

    // Scoped to add_water_source_nav_graph, shared with the other steps
    private val navGraphEntry by lazy { findNavController().getBackStackEntry(R.id.add_water_source_nav_graph) }
    /**
     * Created on first access from the graph entry's store, using the Hilt factory for that entry.
     * The graph must be on the back stack at that moment, or getBackStackEntry throws.
     */
    val viewModel: AddWaterSourceViewModel by createViewModelLazy(
        AddWaterSourceViewModel::class, { navGraphEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), navGraphEntry) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PollutedFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnNext.setOnClickListener(this)
        binding.btnNotPolluted.setOnClickListener(this)
        binding.btnYesPolluted.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Each earlier answer and isPolluted must already be set; a null one makes !! throw
            // NullPointerException.
            R.id.btn_next -> with(viewModel) {
                findNavController().navigate(
                    ActionWaterSourcePollutedToWaterSourceVegetation(
                        villageId, workType, latLong, imageUri!!, waterSourceType!!, isShaded!!,
                        isTemporary!!, isPolluted!!, taskId
                    )
                )
            }
            R.id.not_polluted -> answer(false)
            R.id.yes_polluted -> answer(true)
        }
    }

    /**
     * Selecting one button deselects the other, so exactly one shows as chosen. The first answer
     * enables Next, and later answers leave it enabled.
     */
    private fun answer(polluted: Boolean) {
        binding.btnYesPolluted.isSelected = polluted
        binding.btnNotPolluted.isSelected = !polluted
        viewModel.isPolluted = polluted
        viewModel.handle["isPolluted"] = polluted
        binding.btnNext.isEnabled = true
    }
}

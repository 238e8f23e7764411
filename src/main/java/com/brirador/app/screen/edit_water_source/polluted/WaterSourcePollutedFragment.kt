/*
 * Asks whether a water source is polluted, as one step of the edit flow, and skips itself when the
 * source passed in already carries an answer. The two answer buttons act as a toggle. Tapping one
 * selects it, clears the other, enables Next and replaces the view model's water source with a
 * copy of the argument that has isPolluted set. Next then navigates on with whatever the shared
 * view model holds, so the chosen answer reaches the following step as its argument.
 */
package com.brirador.app.screen.edit_water_source.polluted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.brirador.app.R
import com.brirador.app.screen.edit_water_source.EditWaterSourceViewModel
import app.databinding.PollutedFragmentBinding
import app.brinotec.HiltFragment
import app.brinotec.WaterSourcePollutedFragmentArgs
import pollutednav.WaterSourcePollutedNextAction
import pollutednav.WaterSourcePollutedRedirectAction
import shadednav.WaterSourceFragmentArgs

class WaterSourcePollutedFragment : HiltFragment(), View.OnClickListener {

    lateinit var binding: PollutedFragmentBinding

    // Shared with the other steps of the edit flow through the nav graph's back stack entry
    val viewModel: EditWaterSourceViewModel by hiltNavGraphViewModels(R.id.edit_water_source_nav_graph)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skip this step when it has already been answered
        val waterSource = WaterSourcePollutedFragmentArgs.fromBundle(requireArguments()).waterSource
        // Any non-null value, true or false, counts as answered; only null leaves the question on
        // screen.
        if(waterSource.isPolluted != null) {
            // The redirect forwards the source unchanged, so isPolluted = false arrives at the
            // next destination still false.
            val action = WaterSourcePollutedRedirectAction(waterSource = waterSource)
            findNavController().navigate(action)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored in the lateinit field so that onViewCreated and onClick can reach the buttons.
        binding = PollutedFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // All three buttons share one onClick, which tells them apart by view id.
            btnNext.setOnClickListener(this@WaterSourcePollutedFragment)
            btnNotPolluted.setOnClickListener(this@WaterSourcePollutedFragment)
            btnYesPolluted.setOnClickListener(this@WaterSourcePollutedFragment)
        }
    }

    // region OnClickListener
    override fun onClick(view: View?) {
        with(binding) {
            when (view?.id) {
                R.id.btn_next -> {
                    // Forwards the view model's copy, which holds the answer set by the branches
                    // below.
                    val action = WaterSourcePollutedNextAction(viewModel.waterSource)
                    findNavController().navigate(action)
                }
                R.id.not_polluted -> {
                    btnNotPolluted.isSelected = true
                    btnYesPolluted.isSelected = false
                    btnNext.isEnabled = true
                    // Copies from the arguments rather than from the view model, so switching
                    // answers changes only isPolluted on the source as it entered this step.
                    viewModel.waterSource = WaterSourceFragmentArgs.fromBundle(requireArguments()).waterSource.copy(isPolluted = false)
                }
                R.id.yes_polluted -> {
                    btnYesPolluted.isSelected = true
                    btnNotPolluted.isSelected = false
                    btnNext.isEnabled = true
                    viewModel.waterSource = WaterSourceFragmentArgs.fromBundle(requireArguments()).waterSource.copy(isPolluted = true)
                }
            }
        }
    }
    //endregion

}

/*
 * Asks whether a water source is shaded, following the same pattern as the polluted step. If the
 * argument already has an isShaded value, onCreate redirects past this screen. Otherwise the two
 * answer buttons toggle the selection, enable Next and write a copy of the argument with isShaded
 * set into the view model shared by the edit flow. Next navigates onward with that shared copy, so
 * the answer given here travels to the following step.
 */
package com.brirador.app.screen.edit_water_source.shaded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.brirador.app.R
import com.brirador.app.screen.edit_water_source.EditWaterSourceViewModel
import app.databinding.ShadedFragmentBinding
import app.brinotec.HiltFragment
import shadednav.WaterSourceFragmentArgs
import shadednav.WaterSourceShadedNextAction
import shadednav.WaterSourceShadedRedirectAction

class WaterSourceShadedFragment : HiltFragment(), View.OnClickListener {

    lateinit var binding: ShadedFragmentBinding

    // Shared with the other steps of the edit flow through the nav graph's back stack entry
    val viewModel: EditWaterSourceViewModel by hiltNavGraphViewModels(R.id.edit_water_source_nav_graph)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skip this step when it has already been answered
        val waterSource = WaterSourceFragmentArgs.fromBundle(requireArguments()).waterSource
        // Both true and false mean the step was answered earlier; only null shows this screen.
        if(waterSource.isShaded != null) {
            // Forwards the source as received, with no change made by this step.
            val action = WaterSourceShadedRedirectAction(waterSource = waterSource)
            findNavController().navigate(action)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in the lateinit field for use by the listener setup and onClick.
        binding = ShadedFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // This fragment handles clicks for all three buttons and branches on the view id.
            btnNotShaded.setOnClickListener(this@WaterSourceShadedFragment)
            btnYesShaded.setOnClickListener(this@WaterSourceShadedFragment)
            btnNext.setOnClickListener(this@WaterSourceShadedFragment)
        }
    }

    // region OnClickListener
    override fun onClick(view: View?) {
        with(binding) {
            when (view?.id) {
                R.id.btn_next -> {
                    // The argument is the view model's copy, so the answer chosen on this screen
                    // is what travels on.
                    val action = WaterSourceShadedNextAction(viewModel.waterSource)
                    findNavController().navigate(action)
                }
                R.id.not_shaded -> {
                    btnNotShaded.isSelected = true
                    btnYesShaded.isSelected = false
                    btnNext.isEnabled = true
                    // Builds from the navigation argument each time, so tapping the other answer
                    // afterwards simply overwrites isShaded.
                    viewModel.waterSource = WaterSourceFragmentArgs.fromBundle(requireArguments()).waterSource.copy(isShaded = false)
                }
                R.id.yes_shaded -> {
                    btnYesShaded.isSelected = true
                    btnNotShaded.isSelected = false
                    btnNext.isEnabled = true
                    viewModel.waterSource = WaterSourceFragmentArgs.fromBundle(requireArguments()).waterSource.copy(isShaded = true)
                }
            }
        }
    }
    //endregion

}

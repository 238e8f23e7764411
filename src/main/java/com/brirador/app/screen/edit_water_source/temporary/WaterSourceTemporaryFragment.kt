/*
 * Asks whether a water source is temporary as one step of the edit flow, and stores the answer in
 * the view model shared across the edit navigation graph. onCreate moves straight on when the
 * argument's source already has an answer. Otherwise each answer button marks its choice, enables
 * Next and writes the flag into the shared source. Next then passes that shared source on to the
 * shaded step.
 */
package com.brirador.app.screen.edit_water_source.temporary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.brirador.app.R
import com.brirador.app.screen.edit_water_source.EditWaterSourceViewModel
import app.databinding.TemporaryFragmentBinding
import app.watersource.type.BaseHiltFragment
import temporaryscreen.SkipTemporaryAction
import temporaryscreen.ToShadedAction
import temporaryscreen.WaterSourceTemporaryFragmentArgs

class WaterSourceTemporaryFragment : BaseHiltFragment(), View.OnClickListener {

    lateinit var binding: TemporaryFragmentBinding

    /**
     * Scoped to the edit navigation graph, so every step in that graph works on the same instance
     * and the same water source.
     */
    val viewModel: EditWaterSourceViewModel by hiltNavGraphViewModels(R.id.edit_water_source_nav_graph)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = WaterSourceTemporaryFragmentArgs.fromBundle(requireArguments())
        // The step is skipped when the water source already says whether it is temporary
        if (args.waterSource.isTemporary != null) {
            findNavController().navigate(SkipTemporaryAction(args.waterSource))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TemporaryFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnNotTemporary.setOnClickListener(this)
        binding.btnYesTemporary.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                // Passes the view model's source, which holds the flag written by the last answer
                // button tapped on this screen.
                findNavController().navigate(ToShadedAction(viewModel.getWaterSource()))
            }
            R.id.not_temporary -> {
                binding.btnNotTemporary.isSelected = true
                binding.btnYesTemporary.isSelected = false
                binding.btnNext.isEnabled = true
                // Built from the navigation argument's source rather than the view model's current
                // one, with only isTemporary changed. Tapping the other answer overwrites it.
                viewModel.setWaterSource(WaterSourceTemporaryFragmentArgs.fromBundle(requireArguments()).waterSource.copy(isTemporary = false))
            }
            R.id.yes_temporary -> {
                binding.btnYesTemporary.isSelected = true
                binding.btnNotTemporary.isSelected = false
                binding.btnNext.isEnabled = true
                viewModel.setWaterSource(WaterSourceTemporaryFragmentArgs.fromBundle(requireArguments()).waterSource.copy(isTemporary = true))
            }
        }
    }
}

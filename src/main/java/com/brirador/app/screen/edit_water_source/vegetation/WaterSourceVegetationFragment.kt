/*
 * Asks whether a water source has vegetation as one step of the edit flow, and keeps the answer in
 * a view model that the flow's screens share. If the incoming source already has the flag set,
 * onCreate skips ahead to the depth step at once. Otherwise a yes or no tap marks the chosen
 * button, enables Next and writes the flag to the view model. Next then navigates with whatever
 * source the view model holds.
 */
package com.brirador.app.screen.edit_water_source.vegetation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.brirador.app.R
import com.brirador.app.screen.edit_water_source.EditWaterSourceViewModel
import app.databinding.VegetationFragmentBinding
import factory.ViewModelFactories
import navargs.WaterSourceItemArgs
import app.util.CursorUtil
import app.nav.waterSource.ActionWaterSourceVegetationToWaterSourceDepth
import app.nav.waterSource.ActionWaterSourceVegetationToWaterSourceDepthPop
import app.nav.waterSource.BaseBindingFragment
import watersource.WaterSourceVegetationArgs

class WaterSourceVegetationFragment : BaseBindingFragment(), View.OnClickListener {
    private lateinit var binding: VegetationFragmentBinding

    // Shared with the other edit screens through the nav graph's back stack entry
    private val viewModel: EditWaterSourceViewModel by run {
        // The back stack lookup waits until the view model is first read, and the store and the
        // factory both use that one resolved entry.
        val backStackEntryLazy = lazy { CursorUtil.navController(this).getBackStackEntry(R.id.edit_water_source_nav_graph) }
        createViewModelLazy(EditWaterSourceViewModel::class, { backStackEntryLazy.value.viewModelStore },
            factoryProducer = { ViewModelFactories.create(requireActivity(), backStackEntryLazy.value) })
    }

    override fun onClick(view: View?) {
        // A click from a null view returns without doing anything.
        val id: Int = view?.id ?: return
        when(id){
            R.id.btn_next -> {
                // Next sends the view model's source, not the arguments, so the last yes or no
                // choice goes along with it.
                val source = viewModel.getWaterSource()
                val directions = ActionWaterSourceVegetationToWaterSourceDepth(source)
                CursorUtil.navController(this).navigate(directions)
            }
            R.id.yes_vegetation -> {
                binding.btnYesVegetation.isSelected = true
                binding.btnNoVegetation.isSelected = false
                binding.btnNext.isEnabled = true

                // The source is rebuilt from the fragment's arguments on each tap, so switching
                // from no to yes only flips the flag, and whatever the view model held for the
                // source is replaced by the argument copy.
                val source = WaterSourceItemArgs.fromBundle(requireArguments()).waterSource.copy(isVegetation = true)
                viewModel.setWaterSource(source)
            }
            R.id.no_vegetation -> {
                binding.btnNoVegetation.isSelected = true
                binding.btnYesVegetation.isSelected = false
                binding.btnNext.isEnabled = true

                val source = WaterSourceItemArgs.fromBundle(requireArguments()).waterSource.copy(isVegetation = false)
                viewModel.setWaterSource(source)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val source = WaterSourceVegetationArgs.fromBundle(requireArguments()).waterSource
        // Only a null flag shows the question; true and false both skip straight on.
        if (source.isVegetation != null){
            // Vegetation is already set, so move on right away
            val directions = ActionWaterSourceVegetationToWaterSourceDepthPop(source)
            CursorUtil.navController(this).navigate(directions)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VegetationFragmentBinding.inflate(inflater, container)
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One listener serves all three buttons, and onClick picks the action by view id.
        binding.btnNext.setOnClickListener(this)
        binding.btnNoVegetation.setOnClickListener(this)
        binding.btnYesVegetation.setOnClickListener(this)
    }
}

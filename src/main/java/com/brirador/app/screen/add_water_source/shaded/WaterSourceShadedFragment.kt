/*
 * The binding is created in onCreateView, and its Next, no and yes buttons get this fragment as
 * their listener in onViewCreated. onClick chooses by view id between answer and moving on.
 * AddWaterSourceViewModel comes from the add_water_source_nav_graph entry's store, so the answers
 * from earlier steps are read from the same instance that later steps fill.
 */
package com.brirador.app.screen.add_water_source.shaded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.hilt.viewmodel.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import app.databinding.ShadedFragmentBinding
import app.injection.ActionWaterSourceShadedToWaterSourceTemporary
import app.injection.InjectableFragment
import com.brirador.app.R
import com.brirador.app.screen.add_water_source.AddWaterSourceViewModel

/**
 * Asks whether the new water source is shaded; the answer goes to the shared view model and its
 * handle, and Next carries every answer so far on to the temporary step.
 */
class WaterSourceShadedFragment : InjectableFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView, before onViewCreated uses it.
     */
    lateinit var binding: ShadedFragmentBinding

    // Scoped to add_water_source_nav_graph, shared with the other steps
    private val navGraphEntry by lazy { findNavController().getBackStackEntry(R.id.add_water_source_nav_graph) }
    /**
     * Resolved lazily, so navGraphEntry is looked up only when the view model is first used,
     * through the Hilt factory bound to that entry.
     */
    val viewModel: AddWaterSourceViewModel by createViewModelLazy(
        AddWaterSourceViewModel::class, { navGraphEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), navGraphEntry) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ShadedFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnNext.setOnClickListener(this)
        binding.btnNotShaded.setOnClickListener(this)
        binding.btnYesShaded.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Only the answers up to this step are passed. isShaded and the earlier answers marked
            // with !! must be non-null, or !! throws.
            R.id.btn_next -> with(viewModel) {
                findNavController().navigate(
                    ActionWaterSourceShadedToWaterSourceTemporary(
                        villageId, workType, latLong, imageUri!!, waterSourceType!!, isShaded!!, taskId
                    )
                )
            }
            R.id.not_shaded -> answer(false)
            R.id.yes_shaded -> answer(true)
        }
    }

    /**
     * Writes the choice both to the view model field and under the key isShaded in its handle, and
     * marks only the matching button as selected.
     */
    private fun answer(shaded: Boolean) {
        binding.btnYesShaded.isSelected = shaded
        binding.btnNotShaded.isSelected = !shaded
        viewModel.isShaded = shaded
        viewModel.handle["isShaded"] = shaded
        binding.btnNext.isEnabled = true
    }
}

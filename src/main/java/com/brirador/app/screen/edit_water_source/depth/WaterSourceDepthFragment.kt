/*
 * Lets the user pick one of three radio options for a water source's depth and keeps the result on
 * the view model that the whole edit flow shares. onViewCreated makes this fragment the listener
 * for both the radio group and the Next button. Each checked change rebuilds the water source from
 * the navigation arguments with the mapped depth and enables Next. A Next click then hands control
 * to onNextClicked from the base class.
 */
package com.brirador.app.screen.edit_water_source.depth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import com.brirador.app.R
import com.brirador.app.screen.edit_water_source.EditWaterSourceViewModel
import app.databinding.DepthFragmentBinding
import app.depth.BaseFragment
import shadednav.WaterSourceFragmentArgs

class WaterSourceDepthFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: DepthFragmentBinding

    // Shared with the other steps of the edit flow through the nav graph's back stack entry
    val viewModel: EditWaterSourceViewModel by hiltNavGraphViewModels(R.id.edit_water_source_nav_graph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DepthFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            (radioGroup as RadioGroup).setOnCheckedChangeListener(this@WaterSourceDepthFragment)
            btnNext.setOnClickListener(this@WaterSourceDepthFragment)
        }
    }

    // region Listeners
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Starts from the source in the arguments each time, so a later check replaces the depth
        // rather than building on an earlier copy.
        val waterSource = WaterSourceFragmentArgs.fromBundle(requireArguments()).waterSource
        // Maps the checked id to a depth: option 2 gives 25, and any id other than the three
        // options gives null.
        val depth = when(checkedId) {
            R.id.radio_btn_option_1 -> 5
            R.id.radio_btn_option_2 -> 25
            R.id.radio_btn_option_3 -> 70
            else -> null
        }
        viewModel.waterSource = waterSource.copy(depth = depth)
        binding.btnNext.isEnabled = true
    }

    override fun onClick(v: View?) {
        // launchWhenStarted suspends the call while the fragment is below STARTED and cancels it
        // when the fragment's lifecycle is destroyed.
        lifecycleScope.launchWhenStarted {
            onNextClicked(this@WaterSourceDepthFragment)
        }
    }
    // endregion

}

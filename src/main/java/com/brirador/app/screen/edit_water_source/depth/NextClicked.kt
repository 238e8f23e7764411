package com.brirador.app.screen.edit_water_source.depth

import androidx.navigation.fragment.findNavController
import com.brirador.app.R

/**
 * Last step of the edit wizard: stores the answers on the local water source, sends it to the
 * server, leaves the wizard and tells the water sources screen to go on with its pending action.
 */
suspend fun onNextClicked(fragment: WaterSourceDepthFragment) {
    val viewModel = fragment.viewModel
    val source = viewModel.getWaterSource()
    val saved = viewModel.waterSourceRepo.create(
        source.id, source.type, source.depth, source.isShaded, source.isTemporary,
        source.hasWater, source.isPolluted, source.isVegetation
    )
    viewModel.waterSourceRepo.update(saved)
    val navController = fragment.findNavController()
    navController.popBackStack(R.id.edit_water_source_nav_graph, true)
    navController.currentBackStackEntry?.savedStateHandle?.set("SHOULD_CONTINUE_TO_ACTION", true)
}

package com.brirador.app.screen.edit_water_source.depth

import androidx.navigation.fragment.findNavController
import app.di.FragmentComponentImpl
import com.brirador.app.R
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.flow.first

/**
 * Last step of the edit wizard: stores the answers on the local water source, sends it to the
 * server, leaves the wizard and tells the water sources screen to go on with its pending action,
 * handing it the device's current location (from the app's location client) for that action.
 */
suspend fun onNextClicked(fragment: WaterSourceDepthFragment) {
    val viewModel = fragment.viewModel
    val source = viewModel.getWaterSource()
    val saved = viewModel.waterSourceRepo.create(
        source.id, source.type, source.depth, source.isShaded, source.isTemporary,
        source.hasWater, source.isPolluted, source.isVegetation
    )
    viewModel.waterSourceRepo.update(saved)
    val request = LocationRequest.create().apply { priority = LocationRequest.PRIORITY_HIGH_ACCURACY }
    val location = (fragment.generatedComponent() as FragmentComponentImpl).appComponent.networkMonitor.get()
        .getLocationUpdates(request).first()
    val navController = fragment.findNavController()
    navController.popBackStack(R.id.edit_water_source_nav_graph, true)
    navController.currentBackStackEntry?.savedStateHandle?.set("LOCATION", location)
    navController.currentBackStackEntry?.savedStateHandle?.set("SHOULD_CONTINUE_TO_ACTION", true)
}

package listeners

import android.content.DialogInterface
import com.brirador.app.screen.add_water_source.AddWaterSourceViewModel
import com.brirador.app.screen.add_water_source.size.WaterSourceSizeFragment

/**
 * Answers of the size step's "did you spray" dialog. Yes records the SPRAYED action (also in the
 * handle), then both save and leave the wizard. The int is the caller's dialog code.
 */
fun sprayYesListener(fragment: WaterSourceSizeFragment, code: Int) = DialogInterface.OnClickListener { _, _ ->
    fragment.viewModel.action = AddWaterSourceViewModel.Action.SPRAYED
    fragment.viewModel.handle["action"] = AddWaterSourceViewModel.Action.SPRAYED
    fragment.saveAndProgress()
}

fun sprayNoListener(fragment: WaterSourceSizeFragment, code: Int) = DialogInterface.OnClickListener { _, _ ->
    fragment.saveAndProgress()
}

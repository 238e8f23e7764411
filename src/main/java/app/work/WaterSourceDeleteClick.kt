package app.work

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.brirador.app.screen.work.WorkFragment

/**
 * Click listener that passes the water source ids to the fragment and closes the dialog.
 */
internal class WaterSourceDeleteClick(
    private val fragment: WorkFragment,
    private val waterSourceIds: List<String>,
    private val dialog: AlertDialog
) : View.OnClickListener {
    /**
     * The ids are spread as varargs, so an empty list calls hideLayers with no ids.
     */
    override fun onClick(view: View?) {
        fragment.hideLayers(*waterSourceIds.toTypedArray())

        // Dismiss the dialog.
        dialog.dismiss()
    }
}

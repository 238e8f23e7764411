package app.work

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.brirador.app.screen.work.WorkFragment

/**
 * Click listener that passes the house ids to the fragment and closes the dialog.
 */
internal class HouseDeleteClick(
    private val fragment: WorkFragment,
    private val houseIds: List<String>,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The ids are spread as varargs, so an empty list calls showLayers with no ids.
        fragment.showLayers(*houseIds.toTypedArray())

        // Dismiss the dialog.
        dialog.dismiss()
    }
}

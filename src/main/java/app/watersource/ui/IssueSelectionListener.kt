/*
 * Handles a click in an issue selection dialog. It enables the dialog's positive button for a
 * valid row and records the clicked issue in a shared reference.
 */
package app.watersource.ui

import android.content.DialogInterface
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import app.campaign.WaterSourceIssue
import kotlin.jvm.internal.Ref

internal class IssueSelectionListener(
    private val selectedIssue: Ref.ObjectRef<WaterSourceIssue>,
    private val issues: Array<WaterSourceIssue>,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled =
            which != AdapterView.INVALID_POSITION
        selectedIssue.element = issues[which]
    }
}

package support

import app.campaign.WaterSourceIssue
import com.brirador.app.R

/** The label shown for an issue in the report-issue dialog. */
fun WaterSourceIssue.toStringRes(): Int = when (this) {
    WaterSourceIssue.NOT_FOUND -> R.string.issue_not_found
    WaterSourceIssue.NO_WATER -> R.string.issue_no_water
    WaterSourceIssue.NO_ACCESS -> R.string.issue_no_access
    WaterSourceIssue.NOT_PERMITTED -> R.string.issue_not_permitted
    WaterSourceIssue.OTHER -> R.string.other
}

/*
 * Fetches the task summary from the view model, then on the main thread inflates a layout, fills
 * each text field with a formatted string and builds a Material dialog around it. The isComplete
 * flag picks the title string and decides whether a positive button wired to CompleteTaskListener
 * is added. The negative button is added in both cases. The fragment must still be attached when
 * the main-thread block runs, because requireContext throws otherwise.
 */
package com.brirador.app.screen.work

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirador.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.bugreport.DismissListener as CancelListener

/**
 * Loads the task summary and shows it in a dialog; when [isComplete] is set the dialog
 * also offers to complete the task.
 */
class TaskInfoLoader(
    private val fragment: WorkFragment,
    private val isComplete: Boolean
) {

    suspend fun run() {
        val viewModel = fragment.viewModel

        // The summary is fetched in the caller's context. Only the view work below switches to
        // Main.
        val allWorkDoneInfo = viewModel.getTaskInfoAsync()

        withContext(Dispatchers.Main) {
            val layoutInflater = LayoutInflater.from(fragment.requireContext())
            // Passing the root as parent with attachToRoot false lets layout params resolve
            // without adding the view to the fragment's hierarchy; the dialog becomes its actual
            // parent.
            val dialogView = layoutInflater.inflate(
                R.layout.task_info,
                fragment.binding.root,
                false
            )

            // Each field formats one summary value into its own string resource, so changing a
            // placeholder in a resource must match the type of the value passed here.
            dialogView.findViewById<TextView>(R.id.txt_work_type).text =
                fragment.getString(R.string.info_work_type, allWorkDoneInfo.workType)
            dialogView.findViewById<TextView>(R.id.txt_started_on).text =
                fragment.getString(R.string.info_started_on, allWorkDoneInfo.startedOn)
            dialogView.findViewById<TextView>(R.id.txt_duration).text =
                fragment.getString(R.string.info_duration, allWorkDoneInfo.duration)

            dialogView.findViewById<TextView>(R.id.txt_new_water_sources).text =
                fragment.getString(
                    R.string.info_new_water_sources, allWorkDoneInfo.newWaterSourceCount
                )
            dialogView.findViewById<TextView>(R.id.txt_sprayed_water_sources).text =
                fragment.getString(
                    R.string.info_sprayed_water_sources, allWorkDoneInfo.sprayedWaterSourceCount
                )
            dialogView.findViewById<TextView>(R.id.txt_sampled_water_sources).text =
                fragment.getString(
                    R.string.info_sampled_water_sources, allWorkDoneInfo.sampledWaterSourceCount
                )
            dialogView.findViewById<TextView>(R.id.txt_issued_water_sources).text =
                fragment.getString(
                    R.string.info_issued_water_sources, allWorkDoneInfo.issuedWaterSourceCount
                )
            dialogView.findViewById<TextView>(R.id.txt_new_houses).text = fragment.getString(
                R.string.info_new_houses, allWorkDoneInfo.newHouseCount
            )
            dialogView.findViewById<TextView>(R.id.txt_visited_houses).text = fragment.getString(
                R.string.info_visited_houses, allWorkDoneInfo.visitedHouseCount
            )
            // When surveyed is null the line is set to GONE so it takes no space. Otherwise it is
            // filled and made visible, so a reused view cannot keep stale text hidden.
            with(dialogView.findViewById<TextView>(R.id.txt_surveyed)) {
                if (allWorkDoneInfo.surveyed != null) {
                    text = fragment.getString(R.string.info_surveyed, allWorkDoneInfo.surveyed)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            val builder = MaterialAlertDialogBuilder(fragment.requireContext())
            // The village name fills the title in both modes. Only the format resource changes
            // with isComplete.
            val title = fragment.getString(
                when (isComplete) {
                    true -> R.string.complete_task_title
                    false -> R.string.info_task_title
                }, allWorkDoneInfo.villageName
            )
            builder.setTitle(title)
            builder.setView(dialogView)
            // Cancelable lets a back press close the dialog without running the positive action.
            builder.setCancelable(true)
            if (isComplete) {
                builder.setPositiveButton(
                    R.string.complete_task_dialog_positive_button,
                    CompleteTaskListener(fragment)
                )
            }
            builder.setNegativeButton(R.string.cancel, CancelListener.DISMISS)

            // The dialog is created and shown inside the Main block, since view and window work
            // must run on the UI thread.
            val dialog = builder.create()
            dialog.show()
        }
    }
}

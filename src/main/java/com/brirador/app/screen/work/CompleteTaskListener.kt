package com.brirador.app.screen.work

import android.content.DialogInterface

/**
 * The complete-task dialog's positive button: ends the current task. A task whose work is all done
 * is completed by the view-state collector itself, so the village is not marked done here.
 */
class CompleteTaskListener(private val fragment: WorkFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.viewModel.markComplete(false)
        dialog.dismiss()
    }
}

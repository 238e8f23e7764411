package com.brirador.app.screen.work

import android.content.Context
import app.work.BaseWorkMapFragment
import app.work.WorkMapListener

class WorkMapFragment : BaseWorkMapFragment() {

    var listener: WorkMapListener? = null
    var allowMapSelection = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the parent fragment implements WorkMapListener. Otherwise
        // it keeps its earlier value, null by default.
        if (parentFragment is WorkMapListener) {
            listener = parentFragment as WorkMapListener
        }
    }

    /**
     * Map clicks follow allowMapSelection, which starts as true.
     */
    override fun isMapClickEnabled(): Boolean {
        return allowMapSelection
    }
}

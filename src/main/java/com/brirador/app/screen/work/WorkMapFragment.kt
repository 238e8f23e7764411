package com.brirador.app.screen.work

import android.content.Context
import app.work.BaseWorkMapFragment
import app.map.WaterFilterListener

class WorkMapFragment : BaseWorkMapFragment() {

    var listener: WaterFilterListener? = null
    var allowMapSelection = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the parent fragment implements WaterFilterListener. Otherwise
        // it keeps its earlier value, null by default.
        if (parentFragment is WaterFilterListener) {
            listener = parentFragment as WaterFilterListener
        }
    }

    /**
     * Map clicks follow allowMapSelection, which starts as true.
     */
    override fun isMapClickEnabled(): Boolean {
        return allowMapSelection
    }
}

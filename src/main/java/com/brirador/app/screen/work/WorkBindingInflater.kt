/*
 * Inflates the work layout and builds its binding by hand, checking the three required views in
 * order and throwing with the resource name of the first one missing. The root is inflated
 * detached and is added to the group only when attachToParent is true. The map container is
 * checked but not stored in the binding.
 */
package com.brirador.app.screen.work

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import app.databinding.FabCoordinatorBinding as WorkBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.brirador.app.R

object WorkBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> WorkBinding {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): WorkBinding {
        val view = inflater.inflate(R.layout.work, group, false)
        if (attachToParent) {
            group!!.addView(view)
        }
        // The id variable tracks the view currently being looked up, so the exception names the
        // first missing one.
        var id: Int
        id = R.id.btn_add_house
        val btnAddHouse = view.findViewById<FloatingActionButton>(R.id.btn_add_house)
        if (btnAddHouse != null) {
            id = R.id.btn_add_water_source
            val btnAddWaterSource = view.findViewById<FloatingActionButton>(R.id.btn_add_water_source)
            if (btnAddWaterSource != null) {
                id = R.id.map_fragment
                val mapFragment = view.findViewById<FragmentContainerView>(R.id.map_fragment)
                if (mapFragment != null) {
                    return WorkBinding(view as CoordinatorLayout, btnAddHouse, btnAddWaterSource)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}

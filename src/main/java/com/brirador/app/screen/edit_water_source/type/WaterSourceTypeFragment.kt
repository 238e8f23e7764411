/*
 * Lets the user pick a water source type from a two-column grid and stores it in the view model
 * shared across the edit navigation graph. This step is also where that view model first gets the
 * source from the navigation argument. The selectable items are built once per fragment from the
 * type enum, leaving out REMOVED. A tap writes the type into the shared source, and
 * selectCurrentType redraws the grid with that item marked and enables Next. Next passes the
 * source on to the temporary step. A source that already has a type skips this screen right after
 * it is loaded.
 */
package com.brirador.app.screen.edit_water_source.type

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.brirador.app.R
import com.brirador.app.repo.water_source.WaterSourceType
import com.brirador.app.screen.edit_water_source.EditWaterSourceViewModel
import app.databinding.TypeFragmentBinding
import app.watersource.type.BaseHiltFragment
import typescreen.SkipTypeAction
import typescreen.ToTemporaryAction
import app.watersource.type.WaterSourceTypeAdapter
import app.watersource.type.WaterSourceTypeFragmentArgs
import app.watersource.type.WaterSourceTypeItem

class WaterSourceTypeFragment : BaseHiltFragment(), View.OnClickListener {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var binding: TypeFragmentBinding
    val viewModel: EditWaterSourceViewModel by hiltNavGraphViewModels(R.id.edit_water_source_nav_graph)
    val adapter = WaterSourceTypeAdapter()
    /**
     * Each type except REMOVED becomes an item with a title and an icon resource, and enum
     * declaration order sets the grid order. These items are never marked selected themselves,
     * because selectCurrentType works on copies of them.
     */
    val items: ArrayList<WaterSourceTypeItem> = ArrayList(WaterSourceType.values().filter { it != WaterSourceType.REMOVED }.map {
        val titleRes = when (it) {
            WaterSourceType.SWAMP -> R.string.swamp
            WaterSourceType.CONSTRUCTION -> R.string.construction
            WaterSourceType.CHANNEL -> R.string.channel
            WaterSourceType.FRINGE -> R.string.fringe
            WaterSourceType.TRACKS -> R.string.tracks
            WaterSourceType.AGRICULTURE -> R.string.agriculture
            WaterSourceType.POND -> R.string.pond
            WaterSourceType.PUDDLE -> R.string.puddle
            WaterSourceType.FOOTPRINT -> R.string.footprint
            WaterSourceType.RICE -> R.string.rice
            WaterSourceType.POOL -> R.string.pool
            WaterSourceType.OTHER -> R.string.other
            // Cannot be reached because of the filter above, but the when must still cover every
            // enum value to compile as an expression.
            WaterSourceType.REMOVED -> throw IllegalStateException("This water source type can't be selected")
        }

        val iconRes = when (it) {
            WaterSourceType.SWAMP -> R.drawable.icon_type_swamp
            WaterSourceType.CONSTRUCTION -> R.drawable.icon_type_construction
            WaterSourceType.CHANNEL -> R.drawable.icon_type_water_channel
            WaterSourceType.FRINGE -> R.drawable.icon_type_stream
            WaterSourceType.TRACKS -> R.drawable.icon_type_tires
            WaterSourceType.AGRICULTURE -> R.drawable.icon_type_agriculture
            WaterSourceType.POND -> R.drawable.icon_type_pond
            WaterSourceType.PUDDLE -> R.drawable.icon_type_puddle
            WaterSourceType.FOOTPRINT -> R.drawable.icon_type_human_shoes_footprints
            WaterSourceType.RICE -> R.drawable.icon_type_rice
            WaterSourceType.POOL -> R.drawable.icon_type_swimming_pool
            // OTHER is given 0 as its icon value instead of a drawable resource.
            WaterSourceType.OTHER, WaterSourceType.REMOVED -> 0
        }
        WaterSourceTypeItem(titleRes, iconRes, it)
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = WaterSourceTypeFragmentArgs.fromBundle(requireArguments())
        // The first step reads the view model's source before any answer sets it
        viewModel.setWaterSource(args.waterSource)
        // The step is skipped when the water source already has a type
        if (args.waterSource.type != null) {
            findNavController().navigate(SkipTypeAction(args.waterSource))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TypeFragmentBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val helper = LinearSnapHelper()
        helper.attachToRecyclerView(binding.recyclerView)

        // Two columns, with dividers added in both orientations so that cells are separated both
        // across and down.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL))

        adapter.listener = object : WaterSourceTypeAdapter.OnTypeSelectedListener {
            override fun onTypeSelected(item: WaterSourceTypeItem) {
                // Copies the view model's source, so answers from other steps are kept and only
                // the type changes, then redraws the grid with the new selection.
                viewModel.setWaterSource(viewModel.getWaterSource().copy(type = item.waterSourceType))
                selectCurrentType(false)
                binding.btnNext.isEnabled = true
            }
        }

        binding.btnNext.setOnClickListener(this)
        // If the source already has a type, selectCurrentType has already submitted the marked
        // list and scrolled to it, so the function returns early. Otherwise the unmarked items are
        // shown.
        val adapterList = if (selectCurrentType(true)) return else items
        adapter.submitList(adapterList)
    }

    // Shows a copy of the items with the view model's current type marked as selected
    fun selectCurrentType(scrollTo: Boolean): Boolean {
        // Linear search comparing each item with the view model's type. A null type matches no
        // item, so nothing is submitted and false is returned.
        for (i in items.indices) {
            if (items[i].waterSourceType == viewModel.getWaterSource().type) {
                binding.btnNext.isEnabled = true
                if (scrollTo) binding.recyclerView.scrollToPosition(i)
                // New item objects are made so that marking one leaves the shared items list
                // untouched, and the adapter receives a new list rather than the one it already
                // holds.
                val arrayList = ArrayList(items.map { WaterSourceTypeItem(it.titleRes, it.iconRes, it.waterSourceType) })
                arrayList[i].selected = true
                adapter.submitList(arrayList)
                return true
            }
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_next -> {
                // Passes the source with its chosen type on to the temporary step.
                findNavController().navigate(ToTemporaryAction(viewModel.getWaterSource()))
            }
        }
    }
}

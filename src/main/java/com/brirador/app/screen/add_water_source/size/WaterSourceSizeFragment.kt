/*
 * Shows the water-source sizes as a two-column grid and saves the flow when the finish button is
 * pressed. The ViewModel is scoped to the add_water_source_nav_graph back-stack entry, so every
 * screen in that graph shares one AddWaterSourceViewModel. Tapping a size writes it to both the
 * ViewModel field and its SavedStateHandle, then redraws the list with that item marked. Finishing
 * a SPRAY job first opens a yes/no dialog. Any other work type saves at once and pops this screen.
 */
package com.brirador.app.screen.add_water_source.size

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import app.hilt.viewmodel.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirador.app.R
import com.brirador.app.screen.add_water_source.AddWaterSourceViewModel
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import app.databinding.RecyclerBinding
import listeners.sprayNoListener
import listeners.sprayYesListener
import sizes.BaseSizeFragment
import sizes.SizeAdapter
import sizes.SizeItem
import storage.saveWaterSource
import app.campaign.WaterSourceSize

class WaterSourceSizeFragment : BaseSizeFragment(), View.OnClickListener {
	lateinit var binding: RecyclerBinding
	/**
	 * Lazy because the NavController can only be found once the fragment is attached.
	 */
	private val navGraphEntry by lazy { findNavController().getBackStackEntry(R.id.add_water_source_nav_graph) }
	val viewModelDelegate = createViewModelLazy(
		AddWaterSourceViewModel::class, { navGraphEntry.viewModelStore },
		factoryProducer = { HiltViewModelFactory(requireActivity(), navGraphEntry) }
	)
	val viewModel : AddWaterSourceViewModel get() = viewModelDelegate.value
	val adapter = SizeAdapter()
	val sizeItems = ArrayList<SizeItem>()
	companion object {
		const val defaultPosition = 0
	}

	/**
	 * Builds one item per enum constant, in declaration order. The `when` must assign both vals,
	 * so adding a WaterSourceSize constant needs a new branch here.
	 */
	init {
		for (data in WaterSourceSize.values()) {
			val title : Int
			val drawable : Int
			when (data) {
				WaterSourceSize.TINY -> {
					title       = R.string.water_source_size_tiny
					drawable    = R.drawable.icon_size_tiny
				}
				WaterSourceSize.SMALL -> {
					title       = R.string.water_source_size_small
					drawable    = R.drawable.icon_size_small
				}
				WaterSourceSize.MEDIUM -> {
					title       = R.string.water_source_size_medium
					drawable    = R.drawable.icon_size_medium
				}
				WaterSourceSize.LARGE -> {
					title       = R.string.water_source_size_large
					drawable    = R.drawable.icon_size_big
				}
			}
			val layer = SizeItem(title, drawable, data)
			sizeItems.add(layer)
		}
	}

	// Marks the stored size as selected; returns false when no size is stored yet
	fun selectSize(scroll : Boolean): Boolean {
		// Copies are built so the shared sizeItems entries never get marked. The adapter also
		// receives a new list each time. For example, a stored MEDIUM matches at position 2, so
		// only copy 2 is selected.
		for ((position, item) in sizeItems.withIndex()) {
			if (item.size == viewModel.waterSourceSize) {
				binding.button.isEnabled = true
				if (scroll) binding.recyclerView.scrollToPosition(position)
				val items = sizeItems.toList().map { SizeItem(it.title, it.icon, it.size) }
				items[position].isSelected = true
				adapter.submitList(items)
				return true
			}
		}
		return false
	}

	fun saveAndProgress() {
		// The block runs only while the fragment is at least STARTED. Otherwise it waits.
		lifecycleScope.launchWhenStarted {
			with(viewModel) {
				saveWaterSource()
			}
			val nav = Bundle()

			findNavController().navigate(R.id.action_water_source_size_pop, nav, null)
		}
	}

	override fun onClick(view: View?) {
		// Only the finish button is handled. Any other view does nothing.
		if(view?.id == R.id.btn_finish)
			when(viewModel.workType) {
				WorkTypeViewLayer.SPRAY -> MaterialAlertDialogBuilder(requireContext()).setMessage(R.string.did_you_spray)
					.setCancelable(true)
					.setPositiveButton(getString(R.string.yes), sprayYesListener(this, 1))
					.setNegativeButton(getString(R.string.no), sprayNoListener(this, 1))
					.create()
					.show()
				else -> saveAndProgress()
			}

	}

	override fun onCreateView(
		inflater: LayoutInflater,
		parent: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.fragment_size, parent, false)
		// Holds the ID of the view being looked up, so the exception below names the view that is
		// missing.
		var id = R.id.btn_finish
		val button = view.findViewById<Button>(id)
		if (button != null) {
			id = R.id.recycler
			val recyclerView = view.findViewById<RecyclerView>(id)
			if (recyclerView != null) {
				// The cast needs the layout's root to be a ConstraintLayout; any other root throws
				// ClassCastException.
				binding = RecyclerBinding(
					view as ConstraintLayout,
					button,
					recyclerView,
				)
				return binding.root
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		LinearSnapHelper().attachToRecyclerView(binding.recyclerView)
		GridLayoutManager(context, 2).also {  binding.recyclerView.layoutManager = it }
		binding.recyclerView.adapter = adapter
		binding.recyclerView.addItemDecoration(
			DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
		)

		adapter.listener = SizeAdapter.OnItemClickListener {
			it.let(SizeItem::size).also {
				viewModel.waterSourceSize = it
				// Also written to the handle, so the choice is restored when the ViewModel is
				// recreated from saved state.
				viewModel.handle["waterSourceSize"] = it
				selectSize(false)
				binding.button.isEnabled = true
			}
		}
		binding.button.setOnClickListener(this)
		// When a size is already stored, selectSize has already submitted the marked list and
		// scrolled to it. Otherwise the plain list is shown and the button keeps its layout state.
		if (selectSize(true)) return
		adapter.submitList(sizeItems)
	}
}

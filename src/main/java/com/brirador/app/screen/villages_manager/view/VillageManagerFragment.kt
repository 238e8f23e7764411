/*
 * Shows a searchable list of villages and keeps it in step with the search box in the app bar. The
 * menu provider inflates the search menu, then feeds typed text through a debounced flow stored in
 * the view model, and each query's result list goes to the adapter. onViewCreated registers the
 * provider and builds the adapter, and onDestroyView unregisters the provider. The adapter must be
 * assigned before the first search result arrives.
 */
package com.brirador.app.screen.villages_manager.view

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirador.app.R
import com.brirador.app.databinding.FragmentVillagesManagerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import listeners.NextButtonClickListener
import app.dispatch.DispatchingCallback
import app.support.SearchQueryListener
import app.villages.ui.VillageBaseFragment
import ui.VillageSearchFlowTransform
import ui.VillagesAdapter

class VillageManagerFragment :
  VillageBaseFragment<VillageManagerViewModel, FragmentVillagesManagerBinding>(FragmentVillagesManagerBinding::inflate) {

  val viewModel: VillageManagerViewModel by viewModels()

  override val isLocationEnabled: Boolean = false
  override fun onLocationReady() {}
  override fun inject() {}

  lateinit var villagesAdapter: VillagesAdapter

  /**
   * searchJob lives in the provider, so it survives repeated onPrepareMenu calls.
   */
  private val menuProvider = object : MenuProvider {
    private var searchJob: Job? = null

    // This can run more than once for the same menu, and each run builds a fresh query flow, so
    // the previous collector is cancelled below.
    override fun onPrepareMenu(menu: Menu) {
      val searchItem: MenuItem = menu.findItem(R.id.menu_search)
      val searchView: SearchView = searchItem.actionView as SearchView
      searchView.queryHint = getString(R.string.download_village_search_village_name_hint)

      val searchText = MutableStateFlow("")

      val eventChangeListener = SearchQueryListener(searchText)

      searchView.setOnQueryTextListener(eventChangeListener)

      // Typing "a", "ab", "abc" within 100 ms emits only "abc", and distinctUntilChanged drops a
      // query equal to the one before.
      viewModel.query = searchText.debounce(0.1.seconds).distinctUntilChanged()

      searchJob?.cancel()
      // Collection stops at STOPPED, restarts at each STARTED, and ends with the view's lifecycle.
      searchJob = viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
          // flatMapLatest drops the previous query's search when a new query arrives.
          viewModel.query!!.flatMapLatest(VillageSearchFlowTransform(viewModel))
            .collect { villages ->
              villagesAdapter.submitList(villages)
            }
        }
      }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
      menuInflater.inflate(R.menu.village_manager_menu, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
      // Returning false leaves item handling to other providers.
      return false
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // This pairs with addMenuProvider in onViewCreated, so the activity no longer holds a provider
    // tied to the destroyed view.
    requireActivity().removeMenuProvider(menuProvider)
  }

  /**
   * Hides the soft keyboard of whichever view has focus when the fragment stops.
   */
  override fun onStop() {
    super.onStop()
    val imm = requireActivity()
      .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val focusedView = requireActivity().currentFocus
    focusedView?.let {
      imm.hideSoftInputFromWindow(it.windowToken, 0)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireActivity().addMenuProvider(menuProvider)

    lifecycleScope.launchWhenCreated {
      launch(Dispatchers.Main) {
        villagesAdapter = VillagesAdapter { village ->
          viewModel.zoomLevel.value = village.id
        }

        val recyclerview = binding.villages
        recyclerview.adapter = villagesAdapter
        recyclerview.layoutManager = LinearLayoutManager(recyclerview.context)

        val dividerItemDecoration = DividerItemDecoration(
          requireContext(),
          DividerItemDecoration.VERTICAL
        )
        // The !! throws if the line drawable cannot be loaded.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.line)!!)
        recyclerview.addItemDecoration(dividerItemDecoration)

        binding.btnNext.setOnClickListener(NextButtonClickListener(this@VillageManagerFragment, 2))
      }
    }

    // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
    viewModel.infoStateLiveData.observe(viewLifecycleOwner, DispatchingCallback(this, 8))
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}

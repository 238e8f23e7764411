/*
 * Lists houses in a recycler view, loading them through the view model once location is ready and
 * showing progress until a Success state arrives. Tapping a house opens a dialog whose buttons
 * pass the house and the dialog to the surveyed, access-denied and not-at-home listeners. An
 * adapter data observer scrolls the list to the top on the first update that carries a distance.
 * The observer is removed again when the view is destroyed.
 */
package com.brirador.app.screen.houses

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirador.app.R
import app.databinding.SingleRecyclerBinding
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import houselist.AccessDeniedClickListener
import houselist.BaseHousesFragment
import houselist.DialogConfirmClickListener
import houselist.HouseAdapter
import houselist.HousesState
import houselist.NotAtHomeClickListener
import lifecycle.LifecycleScopes
import kotlinx.coroutines.launch

class HousesFragment : BaseHousesFragment<HousesViewModel, SingleRecyclerBinding>(SingleRecyclerBinding::inflate) {

    val viewModel: HousesViewModel by viewModels()
    /**
     * The lambda receives the tapped house as it. The dialog can't be dismissed by back or outside
     * taps; only Cancel closes it directly, and each action listener is given the dialog.
     */
    private val houseAdapter = HouseAdapter {
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.upsert_house, binding.root, false)
        val builder = AlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.dialog_edit_house_title)
            setView(dialogView)
            setCancelable(false)
            setNegativeButton(R.string.cancel) { _, _ -> }
        }
        val dialog = builder.create()

        dialogView.findViewById<Button>(R.id.btn_house_surveyed).setOnClickListener(DialogConfirmClickListener(this, it, dialog, 0))
        dialogView.findViewById<Button>(R.id.btn_house_access_denied).setOnClickListener(AccessDeniedClickListener(this, it, dialog))
        dialogView.findViewById<Button>(R.id.btn_house_not_nome).apply {
            // Only a true flag shows the not-at-home button; false or null make it GONE, so it
            // takes no space.
            visibility = when(it.isReportNotHomeVisible){
                true -> View.VISIBLE
                else -> View.GONE
            }
            setOnClickListener(NotAtHomeClickListener(this@HousesFragment, it, dialog))
        }
        dialog.show()
    }

    /**
     * The observer is held here so that onDestroyView can unregister it. The adapter lives as long
     * as the fragment, so without that each recreated view would stack another observer on it.
     */
    private var scrollObserver: RecyclerView.AdapterDataObserver? = null

    override fun onDestroyView() {
        scrollObserver?.let { houseAdapter.unregisterAdapterDataObserver(it) }
        scrollObserver = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val activity = requireActivity()
        val inputManger = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The keyboard is hidden only when some view has focus, because the window token comes
        // from that view.
        if (activity.currentFocus != null) {
            inputManger.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
        requestLocationPermission()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.root.apply {
            layoutManager = LinearLayoutManager(requireContext())
            houseAdapter.apply {
                // Scroll back to the top once, on the first distance update
                registerAdapterDataObserver(object: RecyclerView.AdapterDataObserver(){
                    // This flag belongs to each observer instance, so a recreated view scrolls to
                    // the top once more.
                    private var scrolledToTop = false
                    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                        if (!scrolledToTop) {
                            // Updates with no Bundle payload, or without the distance key, are
                            // ignored and leave the flag unset.
                            val bundle = payload as? Bundle ?: return
                            if (bundle.containsKey("distance")){
                                scrollToPosition(0)
                                scrolledToTop = true
                            }
                        }
                    }
                }.also { scrollObserver = it })
            }
            adapter = houseAdapter
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }

        // Collection is started against the view lifecycle owner, so it is tied to this view
        // rather than to the fragment.
        LifecycleScopes.of(viewLifecycleOwner).launch {
            viewModel.stateFlow.collect {
                // Success shows the list and hides progress. Empty and Loading both show progress,
                // and any other state leaves the screen as it is.
                when(it){
                    is HousesState.Success -> {
                        houseAdapter.submitList(it.houses)
                        hideProgress()
                    }
                    is HousesState.Empty, is HousesState.Loading ->  showProgress()

                    else -> Unit
                }
            }
        }
    }

    override fun onLocationReady() {
        // The houses are listed by distance, so loading (re)starts once location can be read.
        viewModel.cancelJobs()
        viewModel.loadHouses()
    }

    override fun inject() {
        // Called before logout (MainActivity.navigateToLogin): the list's jobs stop.
        viewModel.cancelJobs()
    }
}

/*
 * Collects five integer counts for one dip, writes them into the nav-graph view model's list at
 * the dip index passed in the navigation arguments, then posts an event naming the next index or
 * -1 when the last dip is done. Every edit in the five fields runs invoke, which keeps the add
 * button enabled only while all five fields parse as integers. The view model's counts and
 * countEvent LiveData are observed against the view lifecycle.
 */
package com.brirador.app.screen.sample

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.FormBinding
import app.sample.nav.SampleCountObserver
import app.sample.nav.SampleFilledAdapter
import app.sample.nav.SampleFragmentArgs
import app.sample.nav.SampleFragmentBase
import app.sample.nav.SampleItem
import com.brirador.app.R
import events.Event
import observers.SampleStateObserver

/**
 * Implementing (Editable?) -> Unit lets each text watcher call the fragment itself as a function
 * with this@SampleFragment(s).
 */
class SampleFragment : SampleFragmentBase(R.layout.add_sample_dip_anopheles), View.OnClickListener,
        (Editable?) -> Unit {

    /**
     * Scoped to sample_nav_graph, so every fragment in that graph shares one instance and the
     * counts list outlives this screen.
     */
    val viewModel by hiltNavGraphViewModels<SampleViewModel>(R.id.sample_nav_graph)

    @JvmField var adapter: SampleFilledAdapter? = null

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FormBinding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_add_dip -> {
                val args = SampleFragmentArgs.fromBundle(requireArguments())
                with(viewModel) {
                    val index = args.dipIndex
                    // toInt throws on empty or non-numeric text, so this branch relies on invoke
                    // having enabled the button only when all fields parse.
                    val earlyAnapheles =
                        binding.edtAnaphelesEarlyCount.text.toString().toInt()
                    val lateAnapheles =
                        binding.edtAnaphelesLateCount.text.toString().toInt()
                    val earlyCulex =
                        binding.edtCulexEarlyCount.text.toString().toInt()
                    val lateCulex = binding.edtCulexLateCount.text.toString().toInt()
                    val pupae = binding.edtPupaeCount.text.toString().toInt()
                    // Throws if counts has no list yet, and index must already be within the
                    // list's bounds; the same list is changed in place and then reassigned so
                    // observers of counts are notified.
                    val list = counts.value!!
                    list[index] =
                        SampleItem(
                            earlyAnapheles,
                            lateAnapheles, earlyCulex, lateCulex, pupae)
                    mutableCounts.value = list
                    // With selectedCount 3, index 1 gives 1 < 2 and posts Event(2), while index 2
                    // posts Event(-1); a null selectedCount gives 0 - 1 = -1, so any index posts
                    // Event(-1).
                    if (index < (selectedCount ?: 0) - 1) mutableTotal.value = Event(index + 1)
                    else mutableTotal.value = Event(-1)
                }
            }
            // Each setText fires its field's watcher, so after the fifth call invoke sees five
            // valid numbers and enables the add button.
            R.id.btn_all_zero -> {
                with(binding) {
                    edtAnaphelesEarlyCount.setText("0")
                    edtAnaphelesLateCount.setText("0")
                    edtCulexEarlyCount.setText("0")
                    edtCulexLateCount.setText("0")
                    edtPupaeCount.setText("0")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FormBinding.bind(view)
        val index = SampleFragmentArgs.fromBundle(requireArguments()).dipIndex
        val waterSourceId = SampleFragmentArgs.fromBundle(requireArguments()).waterSourceId
        val location = SampleFragmentArgs.fromBundle(requireArguments()).location
        binding.dipCountRecycler
            .addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.HORIZONTAL
                )
            )
        // Focus is asked for again on the view that already holds it, and the soft keyboard is
        // shown only if that request succeeds.
        view.findFocus().apply {
            if (this.requestFocus()) {
                val inputMethodManager =
                    this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        // Only afterTextChanged does work in these watchers; it forwards to invoke so the button
        // state is recomputed after any edit in any of the five fields.
        binding.edtAnaphelesEarlyCount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = this@SampleFragment(s)

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.edtAnaphelesLateCount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = this@SampleFragment(s)

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.edtCulexEarlyCount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = this@SampleFragment(s)

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.edtCulexLateCount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = this@SampleFragment(s)

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.edtPupaeCount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = this@SampleFragment(s)

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding.btnAddDip.setOnClickListener(this)
        binding.btnAllZero.setOnClickListener(this)
        adapter = SampleFilledAdapter()
        binding.dipCountRecycler.adapter = adapter
        // Observing with viewLifecycleOwner stops delivery when this fragment's view is destroyed.
        viewModel.countEvent.observe(viewLifecycleOwner, SampleStateObserver(this, waterSourceId, location, 2))
        viewModel.counts
            .observe(viewLifecycleOwner, SampleCountObserver(this, index))
    }

    // The add button is only enabled while every count field holds a valid number.
    override fun invoke(s: Editable?) {
        // For example, if the fields hold "4", "0", "", "2" and "1", the empty third field makes
        // toIntOrNull return null and the button is disabled.
        binding.btnAddDip.isEnabled =
            binding.edtAnaphelesEarlyCount.text.toString().toIntOrNull() != null &&
            binding.edtAnaphelesLateCount.text.toString().toIntOrNull() != null &&
            binding.edtCulexEarlyCount.text.toString().toIntOrNull() != null &&
            binding.edtCulexLateCount.text.toString().toIntOrNull() != null &&
            binding.edtPupaeCount.text.toString().toIntOrNull() != null
    }

}

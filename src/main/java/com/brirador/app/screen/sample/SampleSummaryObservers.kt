package com.brirador.app.screen.sample

import android.content.DialogInterface
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.AddSampleAnophelesSummaryBinding
import app.sample.nav.SampleFilledAdapter
import app.sample.nav.SampleItem
import com.brirador.app.R
import events.Event
import kotlinx.coroutines.launch

/** Shows every dip up to [dipIndex] as filled in the summary's dots. */
class CountsObserver(
    private val fragment: SampleSummaryFragment,
    private val dipIndex: Int,
    private val binding: AddSampleAnophelesSummaryBinding,
) : Observer<MutableMap<Int, SampleItem>> {

    override fun onChanged(value: MutableMap<Int, SampleItem>) {
        val adapter = binding.dipCountRecycler.adapter as SampleFilledAdapter
        adapter.total = fragment.viewModel.selectedCount
        adapter.updateFilled(dipIndex + 1)
    }
}

/** The summary ends the dips: an event not handled yet is taken here, so no dip screen acts on it. */
class CountEventObserver(
    @Suppress("unused") private val fragment: SampleSummaryFragment,
) : Observer<Event> {

    override fun onChanged(value: Event) {
        if (!value.handled) value.content()
    }
}

/** After the save, back to the water sources list (the sample graph is left). */
class DoneClickListener(private val fragment: SampleSummaryFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Leaving the graph clears its view model, whose scope runs the save: it is left once the
        // save has ended, so an early Done doesn't cancel it.
        fragment.lifecycleScope.launch {
            fragment.saveJob?.join()
            fragment.findNavController().popBackStack(R.id.water_sources, false)
        }
    }
}

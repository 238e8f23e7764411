package com.brirador.app.screen.daily_progress

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import org.threeten.bp.LocalDate
import com.brirador.app.R
import com.brirador.app.databinding.DailyProgressBinding
import app.dailyprogress.BaseDailyProgressFragment
import app.dailyprogress.DailyProgressState
import org.threeten.bp.format.DateTimeFormatter

/**
 * Implementation of [BaseDailyProgressFragment] to show the number of new, sampled, sprayed and
 * issued water sources, new and visited houses and surveyed pixels.
 *
 * Allows date selection.
 */
class DailyProgressFragment :
    BaseDailyProgressFragment<DailyProgressViewModel, DailyProgressBinding>(DailyProgressBinding::inflate),
    DatePickerDialog.OnDateSetListener {

    /**
     * Provides access to a [DailyProgressViewModel]
     */
    val viewModel: DailyProgressViewModel by viewModels()

    /**
     * Updates the display date when the user picks another date.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months run 0–11 while LocalDate months are 1-based, so picking March
        // (month 2) stores month 3.
        viewModel.displayDate.value = LocalDate.of(year, month + 1, dayOfMonth)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Display the current date. It may not be the date that appears on the progress information
        binding.txtDate.setText(DateTimeFormatter.ISO_LOCAL_DATE.format(viewModel.displayDate.value))
        // Register an On-Click-listener to the field containing the date. Tapping it would trigger
        // a date-picker.
        binding.txtDate.setOnClickListener {
            // The date set in the [DailyProgressViewModel.displayDate]
            val date = viewModel.displayDate.value

            // The month goes back to the 0-based form here (month 3 becomes 2). The fragment
            // itself receives the picked date through onDateSet.
            DatePickerDialog(
                requireContext(),
                R.style.BriraDorDialogTheme,
                this,
                date.year,
                date.monthValue - 1,
                date.dayOfMonth
            )
                .show()
        }

        // Collection pauses while the fragment is below STARTED and resumes when it returns, so
        // views are not touched while stopped.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                when (it) {
                    // Loading leaves the current views and progress indicator unchanged.
                    is DailyProgressState.Loading -> {
                    }

                    is DailyProgressState.Idle -> {
                        showProgress()
                    }

                    is DailyProgressState.Success -> {
                        val info = it.data
                        // This replaces the text set from displayDate with the date the loaded
                        // data belongs to.
                        binding.txtDate.setText(DateTimeFormatter.ISO_LOCAL_DATE.format(info.currentDate))

                        binding.txtNewWaterSources.text = getString(
                            R.string.info_new_water_sources, info.newWaterSourceCount
                        )

                        //<editor-fold desc="Sampled Water Sources">
                        val sampledWaterSources = info.sampledWaterSourceCount
                        if (sampledWaterSources != null) {
                            binding.txtSampledWaterSources.text = getString(
                                R.string.info_sampled_water_sources, sampledWaterSources
                            )
                            // VISIBLE must be set again because an earlier Success with no sampled
                            // count may have hidden the view.
                            binding.txtSampledWaterSources.visibility = View.VISIBLE
                        } else {
                            // GONE rather than INVISIBLE, so the missing count leaves no empty
                            // row.
                            binding.txtSampledWaterSources.visibility = View.GONE
                        }
                        //</editor-fold>

                        //<editor-fold desc="Sprayed Water Sources">
                        val sprayedWaterSources = info.sprayedWaterSourceCount
                        if (sprayedWaterSources != null) {
                            binding.txtSprayedWaterSources.text = getString(
                                R.string.info_sprayed_water_sources, sprayedWaterSources
                            )
                            // VISIBLE is restored for the same reason, in case an earlier result
                            // hid it.
                            binding.txtSprayedWaterSources.visibility = View.VISIBLE
                        } else {
                            binding.txtSprayedWaterSources.visibility = View.GONE
                        }
                        //</editor-fold>

                        binding.txtIssuedWaterSources.text = getString(
                            R.string.info_issued_water_sources, info.issuedWaterSourceCount
                        )
                        binding.txtNewHouses.text = getString(
                            R.string.info_new_houses, info.newHouseCount
                        )
                        binding.txtVisitedHouses.text = getString(
                            R.string.info_visited_houses, info.visitedHouseCount
                        )

                        // The number of surveyed pixels. It is hidden when it is not available
                        val surveyedPixels = info.surveyed
                        if (surveyedPixels != null) {
                            binding.txtSurveyed.text = getString(
                                R.string.surveyed_pixels, surveyedPixels
                            )
                            // VISIBLE is restored in case an earlier result had no pixel count.
                            binding.txtSurveyed.visibility = View.VISIBLE
                        } else {
                            binding.txtSurveyed.visibility = View.GONE
                        }

                        // The progress indicator is hidden only after every field has been filled.
                        hideProgress()
                    }
                }
            }
        }
    }

    override fun onLocationReady() {
        // do nothing
    }

    override fun inject() {
        // do nothing
    }
}

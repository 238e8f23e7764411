package com.brirador.app.screen.main

import android.widget.TextView
import com.brirador.app.R
import kotlinx.coroutines.flow.FlowCollector

// Updates the drawer header and menu of the activity from the collected content state.
    class CampaignStateCollector(private val activity: MainActivity) : FlowCollector<MainViewModel.ContentState> {

        /**
         * Loading and Empty leave the header and menu as they are, so values from the last Success
         * stay shown.
         */
        override suspend fun emit(state: MainViewModel.ContentState) {
            if (state == MainViewModel.ContentState.Loading) {
                // Nothing to update while loading.
            } else if (state == MainViewModel.ContentState.Empty) {
                // Nothing to update without content.
            } else if (state is MainViewModel.ContentState.Success) {
                val binding = activity.binding

                val txtCampaign = binding.root.findViewById<TextView>(R.id.txt_campaign)
                val txtLastUpdated = binding.root.findViewById<TextView>(R.id.txt_last_updated)
                val txtVersionName = binding.root.findViewById<TextView>(R.id.txt_version_name)
                val txtWorkerName = binding.root.findViewById<TextView>(R.id.txt_worker_name)

                txtCampaign.text = state.data.campaignName
                txtLastUpdated.text = state.data.lastSuccessfulUpdate
                txtVersionName.text = state.data.versionName
                txtWorkerName.text = state.data.userName

                // isTaskInProgress shows or hides work, water_sources and houses together.
                // shouldShowTasksMenu controls tasks on its own.
                val menu = binding.navigationView.menu
                menu.findItem(R.id.work).isVisible = state.data.isTaskInProgress
                menu.findItem(R.id.water_sources).isVisible = state.data.isTaskInProgress
                menu.findItem(R.id.houses).isVisible = state.data.isTaskInProgress
                menu.findItem(R.id.tasks).isVisible = state.data.shouldShowTasksMenu
            }
        }
    }

/*
 * Holds the state shared by the sample screens. It reads the water source id, location and task id
 * from the navigation arguments. On creation it loads the campaign and the water source, then
 * picks the number of dips from the water source size. Only after that does it publish an empty
 * map to counts, which marks the load as done.
 */
package com.brirador.app.screen.sample

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.campaign.WaterSource
import app.campaign.WaterSourceRepository
import app.campaign.WaterSourceSize
import app.campaign2.CampaignRepo
import events.Event
import app.sample.nav.SampleFragmentArgs
import app.sample.nav.SampleItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SampleViewModel(
    private val campaignRepo: CampaignRepo,
    val waterSourceRepo: WaterSourceRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    lateinit var waterSource: WaterSource
    val waterSourceId = SampleFragmentArgs.fromSavedStateHandle(savedStateHandle).waterSourceId
    val location = SampleFragmentArgs.fromSavedStateHandle(savedStateHandle).location
    val startTime = SampleFragmentArgs.fromSavedStateHandle(savedStateHandle).taskId

    /**
     * Null until the init coroutine has set it.
     */
    var selectedCount: Int? = null

    init {
        // Dispatchers.Main dispatches the body instead of running it inline. The properties
        // declared below are therefore set before the body touches mutableCounts.
        viewModelScope.launch(Dispatchers.Main) {
            val campaign = campaignRepo.getCampaignAsync()
            // Throws NullPointerException if no water source has this id.
            waterSource = waterSourceRepo.findById(waterSourceId)!!
            selectedCount = when (waterSource.size) {
                WaterSourceSize.TINY -> campaign.tinyCount
                WaterSourceSize.SMALL -> campaign.smallCount
                WaterSourceSize.MEDIUM -> campaign.mediumCount
                WaterSourceSize.LARGE -> campaign.largeCount
                // A sizeless water source leaves selectedCount null: its first dip ends the dips and
                // the summary shows 0.
                null -> null
            }

            // Set after selectedCount, so an observer that sees a non-null map can already read
            // the dip count.
            mutableCounts.value = mutableMapOf()
        }
    }

    val mutableCounts: MutableLiveData<MutableMap<Int, SampleItem>> = MutableLiveData()
    val counts: LiveData<MutableMap<Int, SampleItem>> = mutableCounts
    val mutableTotal: MutableLiveData<Event> = MutableLiveData()
    val countEvent: LiveData<Event> = mutableTotal
}

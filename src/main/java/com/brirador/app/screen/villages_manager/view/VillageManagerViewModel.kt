/*
 * Provides village data to a screen in two ways. One is a flow of village rows for a search
 * string. The other is a LiveData summary for whatever value is posted to zoomLevel. Each posted
 * value makes switchMap start a new liveData block. That block loads chunks, water sources and the
 * village using the same value, then emits one VillageInfo holding their counts.
 */
package com.brirador.app.screen.villages_manager.view

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.campaign2.CampaignRepo
import app.repo.chunk.ChunkRepo
import app.repo.village.VillageDao
import app.user.UserStore
import app.villages.ui.VillageDataItem
import app.villages.ui.VillageInfo
import app.villages.ui.VillageSearchContinuation
import app.campaign.WaterSourceRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import events.Event

class VillageManagerViewModel(
    application: Application,
    private val campaignRepo: CampaignRepo,
    private val villageRepo: VillageDao,
    private val chunkRepo: ChunkRepo,
    private val waterSourceRepo: WaterSourceRepository,
    private val prefs: UserStore,
) : AndroidViewModel(application) {


    /**
     * Starts as an empty list, so collectors receive an empty list before any search result
     * arrives.
     */
    val stateFlow = MutableStateFlow(emptyList<Any>())
    var query: Flow<String>? = null

    /**
     * The stored villages whose name or team lead contains [query], sorted and mapped to rows;
     * each list is also published to [stateFlow].
     */
    @Suppress("UNCHECKED_CAST")
    fun getVillages(query: String): Flow<List<VillageDataItem>> = villageRepo.observeVillages().map {
        // The unchecked cast is suppressed above, so a wrong element type would fail only when a
        // row is read. Each new emission from observeVillages reruns the whole mapping for the
        // same query.
        VillageSearchContinuation(query, this, null).invoke(it, null) as List<VillageDataItem>
    }
    /**
     * The Long posted here is used as the key for the chunk, water source and village lookups
     * below.
     */
    val zoomLevel = MutableLiveData<Long>()


    // Reloads the village summary each time a new value is posted to zoomLevel
    val infoStateLiveData = zoomLevel.switchMap { zoomLevel ->
        liveData(timeoutInMs = 5_000) {

            // The three lookups run one after another inside the builder coroutine. If no observer
            // is active for 5 000 ms, the block is cancelled.
            val chunks = chunkRepo.getChunks(zoomLevel)
            val sources = waterSourceRepo.getByVillage(zoomLevel)
            val village = villageRepo.getVillage(zoomLevel)

            // One wrapped summary is emitted for each posted value, holding the chunk count and
            // water source count next to the village's image counters.
            emit(
                Event(
                    VillageInfo(
                        village.name,
                        chunks.size,
                        village.downloadedImageCount,
                        village.failedDownloadImageCount,
                        sources.size
                    )
                )
            )

        }
    }

}

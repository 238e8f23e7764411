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
import app.villages.ui.VillageInfo
import app.campaign.WaterSourceRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import events.Event

class VillageManagerViewModel(
    application: Application,
    private val campaignRepo: CampaignRepo,
    private val villageRepo: VillageDao,
    private val chunkRepo: ChunkRepo,
    private val waterSourceRepo: WaterSourceRepository,
    private val prefs: UserStore,
) : AndroidViewModel(application) {


    val stateFlow = MutableStateFlow(emptyList<Any>())
    var query: Flow<String>? = null
    /**
     * Each posted value starts a new summary load, and switchMap drops the load started for the
     * previous value.
     */
    val zoomLevel = MutableLiveData<Long>()


    // Reloads the village summary each time a new value is posted to zoomLevel
    val infoStateLiveData = zoomLevel.switchMap { zoomLevel ->
        liveData(timeoutInMs = 5_000) {

            // The value posted to zoomLevel is the key for all three lookups. The block is
            // cancelled only after 5 seconds with no observer, so short gaps such as a rotation
            // keep it running.
            val chunks = chunkRepo.getChunks(zoomLevel)
            val sources = waterSourceRepo.getByVillage(zoomLevel)
            val village = villageRepo.getVillage(zoomLevel)

            emit(
                Event(
                    VillageInfo(
                        villageName = village.name,
                        villageChunks = chunks.size,
                        villageImages = village.downloadedImageCount,
                        villageImagesFailed = village.failedDownloadImageCount,
                        villageWaterSources = sources.size
                    )
                )
            )

        }
    }

}

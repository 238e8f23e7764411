package com.brirador.app.screen.villages_manager

import android.app.Application
import androidx.room.Room
import app.api.CampaignApi
import app.campaign2.CampaignRepoImpl
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.brirador.app.screen.SignInStore
import com.brirador.app.screen.retrofit
import com.brirador.app.screen.storedVillages
import com.brirador.app.screen.unused
import com.brirador.app.screen.villages_manager.view.VillageManagerViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.CampaignServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VillageManagerViewModelTest {
    private val server = CampaignServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, BriraDorDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    @Test
    fun listsTheCampaignsVillagesAndASearchNarrowsThem() = runBlocking {
        val prefs = SignInStore().apply { setToken(server.token()) }
        val campaignRepo = CampaignRepoImpl(prefs, retrofit(server).create(CampaignApi::class.java), db)
        campaignRepo.syncAsync()
        val viewModel = VillageManagerViewModel(app, campaignRepo, storedVillages(db), unused(), unused(), prefs)

        assertEquals(listOf("Hillview", "Lakeside"), viewModel.getVillages("").first().map { it.name })
        assertEquals(listOf("Lakeside"), viewModel.getVillages("lake").first().map { it.name })
        assertEquals(listOf("Lakeside"), viewModel.stateFlow.value.map { (it as app.villages.ui.VillageDataItem).name })
    }
}

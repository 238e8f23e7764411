package com.brirador.app.service.survey

import android.app.Application
import android.app.Service
import android.content.Intent
import android.location.Location
import androidx.room.Room
import androidx.work.Configuration
import app.api.CampaignApi
import app.campaign2.CampaignRepoImpl
import app.campaign3.CampaignEntity
import app.chunks.ApprovalStatus
import app.chunks.ChunkEntity
import app.gpsalert.LocationModeReceiver
import app.repo.chunk.ChunkRepoImpl
import app.repo.pixel.PixelRepoImpl
import app.task.Task
import app.task.TaskRepo
import app.task.data.TaskEntity
import app.task.data.TaskStatus
import app.user.UserStore
import app.village.DownloadState
import app.village.VillageEntity
import androidx.work.WorkManager
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import com.patloew.colocation.CoLocation
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import location2.VisitType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import survey.SurveyServiceInjector
import work.WorkKind
import java.lang.reflect.Proxy

/**
 * The service scans the chunk of the surveyed task: a location at the centre of pixel 55 stores
 * that pixel as scanned, and a location outside every chunk stores nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SurveyServiceTest.TestApp::class)
class SurveyServiceTest {

    /** Stands in for the app's Hilt component: injects the service with the real repositories. */
    class TestApp : Application(), GeneratedComponentManager<Any>, Configuration.Provider {
        var inject: (SurveyService) -> Unit = {}
        override fun getWorkManagerConfiguration() = Configuration.Builder().build()
        override fun generatedComponent(): Any = Entry()

        inner class Entry : ServiceComponentBuilderEntryPoint, GeneratedComponent {
            override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
                override fun service(service: Service) = this
                override fun build(): ServiceComponent = Component()
            }
        }

        inner class Component : ServiceComponent, GeneratedComponent, SurveyServiceInjector {
            override fun inject(surveyService: SurveyService) = inject.invoke(surveyService)
        }
    }

    private val app = RuntimeEnvironment.getApplication() as TestApp
    private val db = Room.inMemoryDatabaseBuilder(app, BriraDorDatabase::class.java).allowMainThreadQueries().build()
    private val now = LocalDateTime.of(2026, 5, 1, 10, 30)
    private val task = Task(1001L, 101L, "Lakeside", null, VisitType.SURVEY, 1, LocalDate.of(2026, 5, 1),
        LocalDate.of(2026, 5, 8), false, null, null, now, null, false, emptyList<Any>())

    @After
    fun close() = db.close()

    // The campaign repository reads only the database here; its store and server go unused.
    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> error(m.name) })

    private fun location(lng: Double, lat: Double) = Location("gps").apply { longitude = lng; latitude = lat }

    @Test
    fun locationInsideAPixelMarksItScannedAndOneOutsideNothing() = runBlocking {
        db.villageDao().insertVillages(VillageEntity(101L, "Lakeside", "[]", DownloadState.DOWNLOADED, 0, 0, 0, 0, null, null, null, "lead", null, 1))
        db.chunkDao().insertChunks(arrayOf(ChunkEntity("C-101-1", 101L, now, true,
            32.59, 32.59, 0.315, 0.32, 32.58, 32.58, 0.315, 0.32, ApprovalStatus.APPROVED)))
        db.taskDao().insertTasks(arrayOf(TaskEntity(1001L, 101L, WorkKind.SURVEY, TaskStatus.WIP,
            LocalDate.of(2026, 5, 1), LocalDate.of(2026, 5, 8), null, null, false, 1, now, false)))
        db.campaignDao().insert(CampaignEntity(1L, "Dry season", 0, 0, 0, 10, 10, listOf(WorkKind.SURVEY), 18, 5, 10, 15, 20))

        val taskRepo = Proxy.newProxyInstance(TaskRepo::class.java.classLoader, arrayOf(TaskRepo::class.java)) { _, m, _ ->
            when (m.name) {
                "observeTask" -> flowOf(task)
                "getAllTasks" -> listOf(task)
                else -> error(m.name)
            }
        } as TaskRepo
        val pixelRepo = PixelRepoImpl(db, taskRepo)
        app.inject = { s ->
            s.taskRepo = taskRepo
            s.coLocation = object : CoLocation {
                override fun getLocationUpdates(locationRequest: LocationRequest, capacity: Int): Flow<Location> =
                    flow {
                        emit(location(32.5855, 0.31725))
                        emit(location(32.70, 0.40))
                    }
                override suspend fun checkLocationSettings(locationSettingsRequest: LocationSettingsRequest) =
                    CoLocation.SettingsResult.Satisfied
            }
            s.workManager = WorkManager.getInstance(app)
            s.campaignRepo = CampaignRepoImpl(unused(UserStore::class.java), unused(CampaignApi::class.java), db)
            s.chunkRepo = ChunkRepoImpl(db)
            s.pixelRepo = pixelRepo
            s.locationBroadcastReceiver = LocationModeReceiver()
        }

        Robolectric.buildService(SurveyService::class.java,
            Intent().setAction("ACTION_START_SERVICE").putExtra("WORK_TYPE_EXTRA", 2)).create().startCommand(0, 1)

        var scanned = emptyList<String>()
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            scanned = pixelRepo.getPixelsForTask(1001L).map { it.pixelId }
            if (scanned.isNotEmpty()) break
            Thread.sleep(50)
        }
        Thread.sleep(200)
        assertEquals(listOf("C-101-1--55"), pixelRepo.getPixelsForTask(1001L).filter { it.isScanned }.map { it.pixelId })
    }
}

package com.brirador.app.service.survey

import android.content.Intent
import android.location.Location
import com.brirador.app.screen.SeededAppTest
import com.brirador.app.screen.idleUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The survey that the work screen starts scans the chunk of the started task from the device's
 * fixes: a fix at the centre of pixel 55 stores that pixel (and those within the campaign's reach)
 * as scanned, and a fix outside every chunk stores nothing more.
 */
@RunWith(RobolectricTestRunner::class)
class SurveyServiceTest : SeededAppTest() {

    private fun location(lng: Double, lat: Double) = Location("gps").apply { longitude = lng; latitude = lat; accuracy = 5f }

    @Test
    fun aFixInsideAPixelMarksItScannedAndOneOutsideNothing() {
        openWork()
        here = location(32.5855, 0.31725)
        val service = startSurvey()

        val pixels = component.dailyProgressRepo.get()
        fun scanned() = runBlocking(Dispatchers.IO) { pixels.getPixelsForTask(1001L) }.filter { it.isScanned }.map { it.pixelId }
        // Once the fix's pixels are all stored (the same list twice, 200 ms apart).
        var reached = emptyList<String>()
        idleUntil { Thread.sleep(200); val now = scanned(); (now.isNotEmpty() && now == reached).also { reached = now } }
        here = location(32.70, 0.40)
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        assertTrue("C-101-1--55" in reached)
        assertEquals(reached, scanned())
        service.destroy()
    }

    @Test
    fun aServiceOnlyGivenTheKeepAliveResetIsDestroyedWithoutAnError() {
        // The keep-alive task's intent, as it reaches a service that never got the start action.
        val app = RuntimeEnvironment.getApplication()
        val reset = Intent(app, SurveyService::class.java).setAction("ACTION_RESET_KEEP_ALIVE").putExtra("WORK_TYPE_EXTRA", 0)
        val service = Robolectric.buildService(SurveyService::class.java, reset).create().startCommand(0, 1)

        service.destroy()
        assertFalse(SurveyService.serviceRunning)
    }
}

package com.brirador.app.service.survey

import android.content.Intent
import android.location.Location
import com.brirador.app.screen.SeededAppTest
import com.brirador.app.screen.idleUntil
import com.brirador.app.screen.startApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        // The work screen binds the survey service, answered as Android would, and starts it.
        val app = RuntimeEnvironment.getApplication()
        val survey = Intent(app, SurveyService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(survey, survey.component, SurveyService().LocalBinder())
        startApp()
        var start: Intent? = null
        idleUntil { start = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == "ACTION_START_SERVICE" }; start != null }
        here = location(32.5855, 0.31725)
        val service = Robolectric.buildService(SurveyService::class.java, start).create().startCommand(0, 1)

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
}

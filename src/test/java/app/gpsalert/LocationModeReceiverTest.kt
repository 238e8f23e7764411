/*
 * Checks LocationModeReceiver.notifyIfGpsOff against Robolectric's location and notification
 * shadows. With the GPS, network and passive providers all off, it returns false and posts
 * notification 100. Once any one provider is on, it returns true and notification 100 is gone.
 */
package app.gpsalert

import android.app.Application
import android.app.NotificationManager
import android.location.LocationManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationModeReceiverTest {

    @Test
    fun alertsWhileEveryProviderIsOffAndClearsOnceOneIsOn() {
        val context = RuntimeEnvironment.getApplication()
        val locationManager = shadowOf(context.getSystemService(LocationManager::class.java))
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER)
            .forEach { locationManager.setProviderEnabled(it, false) }

        assertFalse(LocationModeReceiver.notifyIfGpsOff(context))
        assertNotNull(notifications.getNotification(100))

        // Turning on only the passive provider is enough to clear the alert.
        locationManager.setProviderEnabled(LocationManager.PASSIVE_PROVIDER, true)
        assertTrue(LocationModeReceiver.notifyIfGpsOff(context))
        assertNull(notifications.getNotification(100))
    }
}

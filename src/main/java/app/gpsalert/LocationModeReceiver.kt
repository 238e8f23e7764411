/*
 * Raises a repeating vibration and a notification when the GPS, network and passive providers are
 * all disabled, and clears both once any of them is enabled again. onReceive throttles broadcasts
 * and passes each accepted one to notifyIfGpsOff, which reads the provider states and calls
 * setAlertActive with true or false. setAlertActive cancels with the same notification id 100 that
 * it posts with.
 */
package app.gpsalert

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.brirador.app.R

class LocationModeReceiver : BroadcastReceiver() {
    /**
     * Time of the last accepted broadcast in epoch milliseconds. It starts at 0, so the first
     * broadcast passes, and it is kept per receiver instance.
     */
    private var lastAlertTime = 0L

    override fun onReceive(context: Context, intent: Intent) {
        val now = System.currentTimeMillis()
        // Drops broadcasts that arrive within 300 ms of the last accepted one. With lastAlertTime
        // at 1000, a broadcast at 1200 gives 200, which is not above 300, so it is skipped; one at
        // 1400 proceeds.
        val shouldProceed = now - lastAlertTime > 300
        if (shouldProceed) {
            lastAlertTime = now
            Alerter.notifyIfGpsOff(context)
        }
    }

    companion object Alerter {
        /**
         * Matches the broadcast sent when the device location mode changes.
         */
        val locationModeFilter = IntentFilter(LocationManager.MODE_CHANGED_ACTION)

        fun notifyIfGpsOff(context: Context): Boolean {
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            val passiveEnabled = lm.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)

            // The state counts as off only when all three providers are off. The method returns
            // true when at least one provider is enabled.
            return if (!gpsEnabled && !networkEnabled && !passiveEnabled) {
                setAlertActive(context, true)
                false
            } else {
                setAlertActive(context, false)
                true
            }
        }

        fun setAlertActive(context: Context, shouldAlert: Boolean) {
            // Wait 0 ms, vibrate 200 ms, pause 2000 ms. With repeat index 0 below, the pattern
            // loops until vibrator.cancel is called.
            val vibratePattern = longArrayOf(
                0L,
                200L,
                2000L
            )

            // From API 31 the vibrator comes from VibratorManager; older versions use the
            // deprecated VIBRATOR_SERVICE.
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }

            val notificationManager =
                NotificationManagerCompat.from(context)
            // The notification is built on both paths, though only the alert path posts it.
            val notification = NotificationCompat.Builder(
                context,
                "CHANNEL_SURVEY_ISSUE_SCANNING_ID"
            )
                .setContentTitle(context.getText(R.string.gps_turned_off_notification_title))
                .setContentText(context.getText(R.string.gps_turned_off_notification_message))
                .setSmallIcon(R.drawable.ic_location)
                .setTicker(context.getText(R.string.notification_survey_description))
                .build()
            if (shouldAlert) {
                // vibrate
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, 0))
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(vibratePattern, 0)
                }
                // Id 100 must match the cancel call below so that this notification can be
                // removed.
                notificationManager.notify(100, notification)
            } else {
                vibrator.cancel()
                notificationManager.cancel(100)
            }
        }
    }
}

package app.gpsalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Vibrator;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationModeReceiverTest {

    @Test
    public void allProvidersOffRaisesTheAlertAndOneOnClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);

        new LocationModeReceiver().onReceive(context, new Intent(LocationManager.MODE_CHANGED_ACTION));

        assertEquals(1, shadowOf(notifications).size());
        assertTrue(shadowOf(notifications).getNotification(100) != null);
        assertTrue(shadowOf(vibrator).isVibrating());

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertTrue(LocationModeReceiver.Alerter.notifyIfGpsOff(context));
        assertEquals(0, shadowOf(notifications).size());
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}

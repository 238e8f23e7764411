/*
 * Checks, under Robolectric, that ConnectivityResponse's toString shows the connected flag, the
 * type and the SDK level Robolectric reports.
 */
package viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkStatusTest {

    @Test
    public void connectivityResponseDescribesItselfWithTheDeviceApi() {
        NetworkStatus.ConnectivityResponse response = new NetworkStatus.ConnectivityResponse(true, 1);

        // Built from Build.VERSION.SDK_INT rather than a fixed number, so it holds for whatever
        // SDK Robolectric runs.
        assertEquals("ConnectivityResponse(connected=true, type=1, api=" + Build.VERSION.SDK_INT + ")",
                response.toString());
    }
}

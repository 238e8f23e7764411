/*
 * Writes the last bug time and the encrypted phone number through BugReportingSettings. It then
 * reads them back under the keys last_bug_time and ib_e_pn with a second SharedPrefsHolder on the
 * same application, which shows the values reached shared preferences.
 */
package bug.settings;

import android.app.Application;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BugReportingSettingsTest {

    @Test
    public void keepsItsPrefs() {
        SharedPrefsHolder.instance = new SharedPrefsHolder(RuntimeEnvironment.getApplication());
        BugReportingSettings settings = BugReportingSettings.getInstance();
        settings.setLastBugTime(1234L);
        settings.setEncryptedPhoneNumber("e-pn");

        // A new holder, so the read does not go through the instance the settings wrote with.
        SharedPrefsHolder reread = new SharedPrefsHolder(RuntimeEnvironment.getApplication());
        assertEquals(1234L, reread.preferences.getLong("last_bug_time", 0));
        assertEquals("e-pn", reread.preferences.getString("ib_e_pn", null));
    }
}

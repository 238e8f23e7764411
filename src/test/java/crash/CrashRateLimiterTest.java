/*
 * Checks that crash rate limiting counts from the recorded request start. With a start ten seconds
 * ago, a 60-second limit is still active, while a 5-second limit has already run out.
 */
package crash;

import android.app.Application;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashRateLimiterTest {

    @Test
    public void limitsFromTheLastRequestStartForTheGivenSeconds() {
        // Installs a fresh CrashPreferences on this test's application before the limiter is
        // fetched.
        CrashPreferences.instance = new CrashPreferences(RuntimeEnvironment.getApplication());
        CrashRateLimiter limiter = CrashRateLimiter.getInstance();

        limiter.setLastCrashRequestStartedAt(System.currentTimeMillis() - 10_000);
        limiter.rateLimitCrashes(60);
        assertTrue(limiter.isRateLimited());

        limiter.rateLimitCrashes(5);
        assertFalse(limiter.isRateLimited());
    }
}

/*
 * Checks that RecordingFabController's first click starts a recording, and that its repeating tick
 * calls stop once the recording is older than thirty seconds. The callback only counts calls to
 * start and stop.
 */
package app.screenrecording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordingFabControllerTest {

    @Test
    public void firstClickStartsTheTimerWhichAsksToStopAfterThirtySeconds() {
        // One-element arrays let the anonymous callback count, since captured locals must be
        // effectively final.
        int[] starts = {0};
        int[] stops = {0};
        RecordingFabController controller = new RecordingFabController(new RecordingFabController.RecordingCallback() {
            @Override
            public void start() {
                starts[0]++;
            }

            @Override
            public void stop(int duration) {
                stops[0]++;
            }
        });

        controller.onClick(null);
        assertTrue(controller.isRecording);
        assertEquals(1, starts[0]);

        // The ticks read the wall clock: move the start back past 30 s, then let the next tick run.
        controller.recordingStartTime -= 31_000;
        assertEquals(0, stops[0]);
        // idleFor advances the main looper by one second, so the pending tick runs and sees 31 s
        // elapsed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, stops[0]);
    }
}

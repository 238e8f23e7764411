/*
 * Reacts to configuration events by rebuilding the recording button overlay for the activity
 * Instabug currently tracks. It detaches and undocks the controller, clears its stored layout
 * params, converts the new dp screen size to pixels and runs setup again with those sizes. Nothing
 * happens when the event has no configuration or there is no current activity.
 */
package app.screenrecording;

import android.app.Activity;
import android.content.res.Configuration;

import com.instabug.library.tracking.InstabugInternalTrackingDelegate;

import app.events.ConfigurationEvent;

public final class ConfigurationChangeListener implements app.rx.Consumer<ConfigurationEvent> {

    public final RecordingFabController fabController;

    @Override
    public final void onConfigurationChanged(final ConfigurationEvent event) {
        final Configuration configuration = event.configuration;

        if (configuration != null) {
            RecordingFabController controller = this.fabController;

            final Activity activity = InstabugInternalTrackingDelegate.getInstance().getCurrentActivity();
            if (activity != null) {
                controller.detach();
                controller.undock();
                // Clearing the params makes setup place the fab at its configured default corner
                // instead of reusing the old margins.
                controller.fabLayoutParams = null;
                // Example: 360 dp at density 3.0 gives 1080 px; the cast drops any fraction.
                final int width = (int) (configuration.screenWidthDp * activity.getApplicationContext().getResources().getDisplayMetrics().density);
                controller.screenWidthPx = width;
                final int height = (int) (configuration.screenHeightDp * activity.getApplicationContext().getResources().getDisplayMetrics().density);
                controller.screenHeightPx = height;
                controller.setup(activity, width, height);
            }
        }
    }

    public ConfigurationChangeListener(RecordingFabController fabController) {
        this.fabController = fabController;
    }
}

/*
 * Computes a survey dialog's height in pixels as a percentage of the display height. The
 * percentage is chosen from the dialog size code, whether the device is a tablet, and the
 * orientation.
 */
package app.survey3;

import android.app.Activity;

import com.instabug.library.internal.device.InstabugDeviceProperties;
import com.instabug.library.util.DisplayUtils;
import com.instabug.library.util.OrientationUtils;

public final class SurveyHeightCalculator {

    public static int getDialogHeight(Activity activity, int dialogSize) {
        int percent;
        int screenHeight = DisplayUtils.getDisplayHeightInPx(activity);
        // Codes 2 and 3 pick fixed tiers; any other value, including 0 or negatives, falls back to
        // the auto-size percentages.
        switch (dialogSize) {
            case 2:
                // full screen
                percent = InstabugDeviceProperties.isTablet(activity) ? 80 : OrientationUtils.isInLandscape(activity) ? 95 : 88;
                break;
            case 3:
                // big
                if (InstabugDeviceProperties.isTablet(activity)) {
                    percent = OrientationUtils.isInLandscape(activity) ? 60 : 45;
                } else {
                    percent = OrientationUtils.isInLandscape(activity) ? 75 : 52;
                }
                break;
            default:
                // auto size
                if (OrientationUtils.isInLandscape(activity)) {
                    percent = InstabugDeviceProperties.isTablet(activity) ? 40 : 45;
                } else {
                    percent = InstabugDeviceProperties.isTablet(activity) ? 25 : 38;
                }
                break;
        }

        // Integer math truncates: a 1920 px portrait phone screen with code 3 gives 1920 * 52 /
        // 100 = 998.
        return (screenHeight * percent) / 100;
    }

}

package features;

import com.instabug.library.IBGFeature;
import com.instabug.library.core.InstabugCore;

/**
 * Whether the SDK's surveys feature is available.
 */
public final class SurveysFeature {
    public static boolean isAvailable() {
        return InstabugCore.isFeatureAvailable(IBGFeature.SURVEYS);
    }
}

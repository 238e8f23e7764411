/*
 * Decides whether an image proxy passes a JPEG check. It combines the device quirk list with the
 * image's reported format, so a device with ImageCaptureRotationOptionQuirk rejects every image.
 */
package camera;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.Config;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;

public final class CameraQuirkChecker {
    public final boolean isJpegSupported(ImageProxy imageProxyHolder) {
        boolean z10;
        // DeviceQuirks is queried on every call; the result is not cached in this object.
        if (((ImageCaptureRotationOptionQuirk) DeviceQuirks.get(ImageCaptureRotationOptionQuirk.class)) != null) {
            Config.Option implDefaults = CaptureConfig.OPTION_ROTATION;
            z10 = true;
        } else {
            z10 = false;
        }
        // True only when no JpegQuirk is registered and getFormat() equals 256; a registered quirk always
        // forces false.
        if (!z10 && imageProxyHolder.getFormat() == 256) {
            return true;
        }
        return false;
    }
}

package camera;

import androidx.camera.core.d_2;
import androidx.camera.core.l_2;
import androidx.camera.core.impl.a_2;
import androidx.camera.core.impl.e_2;

import d0.JpegQuirk;
import d0.QuirkRegistry;

public final class CameraQuirkChecker {
    public final boolean isJpegSupported(l_2 imageProxyHolder) {
        boolean z10;
        if (((JpegQuirk) QuirkRegistry.get(JpegQuirk.class)) != null) {
            a_2 implDefaults = e_2.h;
            z10 = true;
        } else {
            z10 = false;
        }
        // True only when no JpegQuirk is registered and x0() equals 256; a registered quirk always
        // forces false.
        if (!z10 && ((d_2) imageProxyHolder).x0() == 256) {
            return true;
        }
        return false;
    }
}

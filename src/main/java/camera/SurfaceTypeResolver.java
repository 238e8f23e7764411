/*
 * Ranks deferrable surfaces by the class that owns them. At construction it also records whether
 * the device quirk list holds a SurfaceOrderQuirk.
 */
package camera;

import android.media.MediaCodec;

import androidx.camera.core.Preview;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;
import androidx.camera.video.VideoCapture;

public final class SurfaceTypeResolver {
    /**
     * Fixed at construction: true only when DeviceQuirks returned a SurfaceOrderQuirk.
     */
    public final boolean requiresWorkaround;

    public SurfaceTypeResolver() {
        SurfaceOrderQuirk surfaceQuirk = (SurfaceOrderQuirk) DeviceQuirks.get(SurfaceOrderQuirk.class);
        boolean z10 = false;
        if (surfaceQuirk != null) {
            z10 = true;
        }
        this.requiresWorkaround = z10;
    }

    /**
     * MediaCodec or VideoCapture ranks 2, Preview ranks 0, and any other class ranks 1.
     */
    public final int classifySurface(DeferrableSurface deferrableSurface) {
        // Container classes are compared with ==, so a subclass of Preview ranks 1 and not 0.
        // Example: VideoCapture gives 2, Preview gives 0, and ImageCapture gives 1.
        if (deferrableSurface.getContainerClass() != MediaCodec.class && deferrableSurface.getContainerClass() != VideoCapture.class) {
            return deferrableSurface.getContainerClass() == Preview.class ? 0 : 1;
        }
        return 2;
    }
}

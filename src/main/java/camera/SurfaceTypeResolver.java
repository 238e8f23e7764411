package camera;

import android.media.MediaCodec;

import androidx.camera.core.o_2;
import androidx.camera.core.t_2;
import androidx.camera.core.impl.DeferrableSurface;

import d0.QuirkRegistry;
import d0.SurfaceQuirk;

public final class SurfaceTypeResolver {
    public final boolean requiresWorkaround;

    /**
     * Set once at construction from the quirk registry and fixed for the instance's lifetime.
     */
    public SurfaceTypeResolver() {
        SurfaceQuirk surfaceQuirk = (SurfaceQuirk) QuirkRegistry.get(SurfaceQuirk.class);
        boolean z10 = false;
        if (surfaceQuirk != null) {
            z10 = true;
        }
        this.requiresWorkaround = z10;
    }

    /**
     * MediaCodec or t_2 ranks 2, o_2 ranks 0, and any other class ranks 1.
     */
    public final int classifySurface(DeferrableSurface deferrableSurface) {
        if (deferrableSurface.h != MediaCodec.class && deferrableSurface.h != t_2.class) {
            return deferrableSurface.h == o_2.class ? 0 : 1;
        }
        return 2;
    }
}

/*
 * A Comparator that orders SessionConfig output configurations by the rank SurfaceTypeResolver
 * gives each one's surface. Sorting with it places Preview surfaces first, MediaCodec and
 * VideoCapture surfaces last, and the rest between.
 */
package camera;

import androidx.camera.core.impl.SessionConfig;

import java.util.Comparator;
import java.util.Objects;

public final class SizeComparator implements Comparator {
    /**
     * A null resolver is accepted here, but compare then fails on its first call with
     * NullPointerException from requireNonNull.
     */
    public final SurfaceTypeResolver resolver;

    public SizeComparator(SurfaceTypeResolver surfaceTypeResolver) {
        this.resolver = surfaceTypeResolver;
    }

    /**
     * Sorts ascending by classifySurface of getSurface(), so rank 0 comes first. Ranks are only 0 to 2, so
     * subtraction cannot overflow.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        SurfaceTypeResolver surfaceTypeResolver = this.resolver;
        // The raw Comparator casts both arguments, so any element that is not an OutputConfig
        // throws ClassCastException.
        SessionConfig.OutputConfig sizeEntry = (SessionConfig.OutputConfig) obj;
        SessionConfig.OutputConfig sizeEntry2 = (SessionConfig.OutputConfig) obj2;
        Objects.requireNonNull(surfaceTypeResolver);
        return surfaceTypeResolver.classifySurface(sizeEntry.getSurface()) - surfaceTypeResolver.classifySurface(sizeEntry2.getSurface());
    }
}

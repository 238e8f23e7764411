package camera;

import androidx.camera.core.impl.r_2;

import java.util.Comparator;
import java.util.Objects;

public final class SizeComparator implements Comparator {
    public final SurfaceTypeResolver resolver;

    public SizeComparator(SurfaceTypeResolver surfaceTypeResolver) {
        this.resolver = surfaceTypeResolver;
    }

    /**
     * Sorts ascending by classifySurface of d(), so rank 0 comes first. Ranks are only 0 to 2, so
     * subtraction cannot overflow.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        SurfaceTypeResolver surfaceTypeResolver = this.resolver;
        r_2.e_2 sizeEntry = (r_2.e_2) obj;
        r_2.e_2 sizeEntry2 = (r_2.e_2) obj2;
        Objects.requireNonNull(surfaceTypeResolver);
        return surfaceTypeResolver.classifySurface(sizeEntry.d()) - surfaceTypeResolver.classifySurface(sizeEntry2.d());
    }
}

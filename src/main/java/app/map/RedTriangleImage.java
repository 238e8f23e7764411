package app.map;

import android.graphics.drawable.Drawable;

import app.compat.DrawableLoader;
import app.core.Unit;
import app.functions.Function1;
import app.lambdas.Lambda;
import app.util.Intrinsics;
import com.cloudinary.android.ViewBindings;
import com.mapbox.maps.extension.style.image.ImageExtensionImpl;
import com.brirador.app.R;

/**
 * Supplies the red triangle drawable, as a bitmap, to a Mapbox image builder.
 */
public final class RedTriangleImage extends Lambda implements Function1 {
    public final ResourceContext context;

    public RedTriangleImage(ResourceContext resourceContext) {
        super(1);
        this.context = resourceContext;
    }

    @Override
    public final Object invoke(Object obj) {
        ImageExtensionImpl.Builder builderImage = (ImageExtensionImpl.Builder) obj;
        Intrinsics.checkParameter(builderImage, "$this$image");
        Drawable drawable = DrawableLoader.getDrawable(this.context.context, R.drawable.ic_red_triangle);
        // A null drawable is rejected here, before the bitmap conversion.
        Intrinsics.checkNotNull(drawable);
        builderImage.bitmap(ViewBindings.toBitmap(drawable));
        return Unit.INSTANCE;
    }
}

/*
 * Builder callback that loads the red triangle drawable from the held resource context and gives
 * it to a Mapbox style image builder as a bitmap.
 */
package app.map;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.graphics.drawable.DrawableKt;
import com.mapbox.maps.extension.style.image.ImageExtensionImpl;
import com.brirador.app.R;

public final class RedTriangleImage extends Lambda implements Function1 {
    public final ResourceContext context;

    public RedTriangleImage(ResourceContext resourceContext) {
        super(1);
        this.context = resourceContext;
    }

    @Override
    public final Object invoke(Object obj) {
        ImageExtensionImpl.Builder builderImage = (ImageExtensionImpl.Builder) obj;
        Intrinsics.checkNotNullParameter(builderImage, "$this$image");
        Drawable drawable = ContextCompat.getDrawable(this.context.context, R.drawable.ic_red_triangle);
        // Throws if the resource cannot be loaded as a drawable.
        Intrinsics.checkNotNull(drawable);
        // The bitmap takes the drawable's own intrinsic width and height, and the null config
        // leaves the bitmap format to the conversion helper.
        builderImage.bitmap(DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null));
        return Unit.INSTANCE;
    }
}

/*
 * Supplies the ic_water_source_new drawable as a style image bitmap when the image builder runs,
 * loading it through the wrapped ResourceContext at call time rather than at construction.
 */
package app.map;

import android.graphics.drawable.Drawable;
import androidx.core.graphics.drawable.DrawableKt;

import androidx.core.content.ContextCompat;

import com.mapbox.maps.extension.style.image.ImageExtensionImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewSourceImage extends Lambda implements Function1 {
    public final ResourceContext context;

    public NewSourceImage(ResourceContext resourceContext) {
        super(1);
        this.context = resourceContext;
    }

    @Override
    public Object invoke(Object obj) {
        ImageExtensionImpl.Builder $this$image = (ImageExtensionImpl.Builder) obj;
        Intrinsics.checkNotNullParameter($this$image, "$this$image");
        Drawable drawable = ContextCompat.getDrawable(this.context.context, com.brirador.app.R.drawable.ic_water_source_new);
        Intrinsics.checkNotNull(drawable);
        // The bitmap takes the drawable's intrinsic width and height, and passing null for the
        // config lets toBitmap pick it; a loading failure has already thrown just above.
        $this$image.bitmap(DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null));
        return Unit.INSTANCE;
    }
}

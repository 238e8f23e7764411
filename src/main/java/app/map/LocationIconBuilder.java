/*
 * Fills a style image builder with a bitmap drawn from the ic_location drawable, resolved through
 * the host's context. Each invoke loads the drawable again and renders it at its intrinsic pixel
 * size.
 */
package app.map;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.mapbox.maps.extension.style.image.ImageExtensionImpl;
import com.brirador.app.R;

import androidx.core.graphics.drawable.DrawableKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationIconBuilder extends Lambda implements Function1 {
    public final ResourceContext host;

    public LocationIconBuilder(ResourceContext host) {
        super(1);
        this.host = host;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object builder) {
        ImageExtensionImpl.Builder builder2 = (ImageExtensionImpl.Builder) builder;
        Intrinsics.checkNotNullParameter(builder2, "$this$image");
        Drawable drawable = ContextCompat.getDrawable(host.context, R.drawable.ic_location);
        // If the resource cannot be loaded this throws NullPointerException instead of passing
        // null to toBitmap.
        Intrinsics.checkNotNull(drawable);
        builder2.bitmap(DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null));
        return Unit.INSTANCE;
    }
}

/*
 * Glide target that shows a loaded drawable as the top compound drawable of a holder's button. The
 * fixed 100 by 100 size is the pixel size Glide loads. Clearing puts the given placeholder, which
 * may be null, in the same slot.
 */
package app.watersource.type;

import android.graphics.drawable.Drawable;

public final class DrawableTarget extends com.bumptech.glide.request.target.CustomTarget<Drawable> {
    public final TypeViewHolder holder;

    public DrawableTarget(TypeViewHolder typeViewHolder) {
        super(100, 100);
        this.holder = typeViewHolder;
    }

    @Override
    public final void onResourceReady(Drawable obj, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable) obj;
        this.holder.binding.button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        this.holder.binding.button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }
}

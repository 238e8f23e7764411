/*
 * Glide target that places a loaded drawable above the text of one row's button, requesting the
 * image at 100 by 100 pixels.
 */
package app.navigation.args;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class WaterSourceIconTarget extends CustomTarget<Drawable> {
    public final WaterSourceTypeViewHolder holder;

    public WaterSourceIconTarget(WaterSourceTypeViewHolder holder) {
        super(100, 100);
        this.holder = holder;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // The drawable goes in the top slot of left, top, right, bottom; on clear, the placeholder
        // (possibly null) replaces the icon so no stale image stays.
        this.holder.binding.button.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)placeholder, (Drawable)null, (Drawable)null);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable)resource;
        this.holder.binding.button.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, drawable, (Drawable)null, (Drawable)null);
    }
}

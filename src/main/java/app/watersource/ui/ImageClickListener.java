package app.watersource.ui;

import android.net.Uri;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * A click listener for the image of a water source in a given view holder
 */
public final class ImageClickListener implements View.OnClickListener {

    public final WaterSourceViewHolder holder;
    public final Function1 imageClickListener;

    public ImageClickListener(final WaterSourceViewHolder holder,
                              final Function1 imageClickListener) {
        this.holder = holder;
        this.imageClickListener = imageClickListener;
    }

    @Override
    public final void onClick(View view) {
        // An item without an image ignores the click. Otherwise the listener receives the URI as a
        // string, not as a Uri.
        final Uri path = holder.selectedItem.getImageUri();
        if (path != null) {
            imageClickListener.invoke(path.toString());
        }
    }
}

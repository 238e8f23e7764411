/*
 * Forwards a spray button click to the supplied callback, passing the item the holder is showing
 * at the moment of the click.
 */
package app.watersource.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Click listener for the spray action button
 */
public final class SprayClickListener implements View.OnClickListener {

    public final Function1 sprayActionListener;
    public final WaterSourceViewHolder holder;

    public SprayClickListener(Function1 sprayActionListener,
                              WaterSourceViewHolder holder) {
        this.sprayActionListener = sprayActionListener;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // selectedItem is read on every click rather than captured at construction, so rebinding
        // the holder is picked up; it is passed on without a null check.
        sprayActionListener.invoke(holder.selectedItem);
    }

}

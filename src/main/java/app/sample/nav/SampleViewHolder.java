/*
 * A minimal RecyclerView view holder that only passes its item view to the superclass and adds
 * nothing of its own.
 */
package app.sample.nav;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SampleViewHolder extends RecyclerView.ViewHolder {
    public SampleViewHolder(View view) {
        super(view);
    }
}

/*
 * Holds the inflated binding and the selection listener for one type button; the adapter sets the
 * bound item on each bind.
 */
package app.navigation.args;

import androidx.recyclerview.widget.RecyclerView;

import df.DispatchingClickListener;

import app.databinding.SourceTypeItemBinding;

public final class WaterSourceTypeViewHolder extends RecyclerView.ViewHolder {
    public WaterSourceTypeItem item;
    public final SourceTypeItemBinding binding;
    public static final int UNSET;
    public final WaterSourceTypeAdapter.OnTypeSelectedListener listener;

    public WaterSourceTypeViewHolder(SourceTypeItemBinding binding, WaterSourceTypeAdapter.OnTypeSelectedListener listener) {
        super(binding.rootButton);
        this.binding = binding;
        this.listener = listener;
        // The click handler is given this holder and the value 1; item stays null until the
        // adapter's first bind.
        this.binding.button.setOnClickListener(new DispatchingClickListener(this, 1));
    }

    static {
        UNSET = 0;
    }
}

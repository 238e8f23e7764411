/*
 * Holds the button binding, the listener fixed at creation and the item the adapter last bound.
 * The click listener is attached once here and reads item on each click, so rebinding needs no new
 * listener.
 */
package app.watersource.type;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SourceTypeItemBinding;

public final class TypeViewHolder extends RecyclerView.ViewHolder {
    public final SourceTypeItemBinding binding;
    public WaterSourceTypeItem item;
    public final WaterSourceTypeAdapter.OnTypeSelectedListener listener;

    public TypeViewHolder(SourceTypeItemBinding binding, WaterSourceTypeAdapter.OnTypeSelectedListener onTypeSelectedListener) {
        super(binding.rootButton);
        this.binding = binding;
        this.listener = onTypeSelectedListener;
        binding.button.setOnClickListener(new TypeClickListener(this));
    }
}

package houselist;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DepthFragmentBinding;

/**
 * Keeps the binding so rows can be filled without further view lookups.
 */
public final class ActionViewHolder extends RecyclerView.b0_2 {
    public final DepthFragmentBinding binding;

    public ActionViewHolder(DepthFragmentBinding binding) {
        super(binding.getRootLayout());
        this.binding = binding;
    }
}

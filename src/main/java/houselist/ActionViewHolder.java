/*
 * Row holder that keeps the binding so bind code can reach its views; the binding's root becomes
 * itemView.
 */
package houselist;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DepthFragmentBinding;

public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public final DepthFragmentBinding binding;

    public ActionViewHolder(DepthFragmentBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}

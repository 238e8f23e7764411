/*
 * Row holder for section titles: bind shows only the title text. Selection hooks are inert, and
 * getItemDetails returns HeaderItemDetails so the selection tracker never picks a header.
 */
package app.tasks.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.TitleBinding;

import androidx.recyclerview.selection.ItemDetailsLookup;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends RecyclerView.ViewHolder implements TaskViewHolder {
    public final TitleBinding binding;
    public TaskItem item;

    public HeaderViewHolder(TitleBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }


    @Override
    public final void bind(TaskItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        HeaderView headerView = (HeaderView) item;
        // Only the title is shown; the HeaderView cast still throws ClassCastException if another
        // item type is bound here.
        this.binding.titleText.setText(item.getTitle());
    }


    @Override
    public final void onItemSelected(ItemView item) {
    }


    @Override
    public final void setChecked(boolean checked) {
    }


    @Override
    public final ItemDetailsLookup.ItemDetails<Long> getItemDetails() {
        // HeaderItemDetails reports position -1, a null key and no hotspot, so headers can't join
        // a selection. That is why setChecked and onItemSelected do nothing.
        return new HeaderItemDetails();
    }
}

/*
 * Row holder for the compact task layout (ExpiredItemBinding). bind copies the village name,
 * status text, status tint and work-type text from an ItemView. The inner ItemDetails gives the
 * recyclerview-selection library this row's adapter position and the bound task's id as its key,
 * and setChecked mirrors the selection state in the row checkbox.
 */
package app.tasks.ui;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ExpiredItemBinding;

import androidx.recyclerview.selection.ItemDetailsLookup;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ClickableViewAccessibility"})
public final class CompactItemViewHolder extends RecyclerView.ViewHolder implements TaskViewHolder {
    public final ExpiredItemBinding binding;
    // Set by bind and unset before the first bind; getSelectionKey fails until it is set.
    public TaskItem item;

    public final class ItemDetails extends ItemDetailsLookup.ItemDetails<Long> {
        public ItemDetails() {
        }

        // position of this holder
        @Override
        public final int getPosition() {
            // Returns RecyclerView.NO_POSITION (-1) while the holder is not bound to an adapter.
            return CompactItemViewHolder.this.getBindingAdapterPosition();
        }

        // selection key: the id of the bound item
        @Override
        public final Long getSelectionKey() {
            TaskItem taskItem = CompactItemViewHolder.this.item;
            if (taskItem != null) {
                return taskItem.getId();
            }
            // Reached only before bind has run. It throws UninitializedPropertyAccessException
            // naming "item"; the throw null line after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }

        @Override
        public final boolean inSelectionHotspot(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // Every touch counts as inside the hotspot, so a tap anywhere on the row can change
            // selection directly.
            return true;
        }
    }

    public CompactItemViewHolder(ExpiredItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }


    @Override
    public final void bind(TaskItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        ExpiredItemBinding expiredItemBinding = this.binding;
        // The cast needs an ItemView; passing a HeaderView here throws ClassCastException.
        ItemView itemView = (ItemView) item;
        expiredItemBinding.villageView.setText(itemView.villageView.name);
        expiredItemBinding.statusView.setText(itemView.statusText);
        // statusBackgroundRes is a color resource id. It is resolved against this row's context
        // and applied as a single-color tint.
        expiredItemBinding.statusView.setBackgroundTintList(ColorStateList.valueOf(this.itemView.getContext().getColor(itemView.statusBackgroundRes)));
        expiredItemBinding.workTypeView.setText(itemView.workTypeText);
    }


    @Override
    public final void setChecked(boolean checked) {
        this.binding.checkBox.setChecked(checked);
    }


    @Override
    public final ItemDetailsLookup.ItemDetails<Long> getItemDetails() {
        // Creates a new details object on each call. It reads the holder live, so its position and
        // key follow later rebinds.
        return new ItemDetails();
    }


    @Override
    public final void onItemSelected(ItemView item) {
    }
}

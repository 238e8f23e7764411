/*
 * Row holder for completed tasks (CompletedItemBinding). It binds the same village, status and
 * work-type fields as the compact row, plus the completion date. The inner ItemDetails gives the
 * selection library the row's adapter position and the task id as its key, and setChecked mirrors
 * selection in the checkbox.
 */
package app.tasks.ui;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CompletedItemBinding;

import androidx.recyclerview.selection.ItemDetailsLookup;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

@SuppressLint({"ClickableViewAccessibility"})
public final class ItemViewHolder extends RecyclerView.ViewHolder implements TaskViewHolder {
    public final CompletedItemBinding binding;
    // Unset until bind runs; until then the selection key lookup fails.
    public TaskItem item;

    public final class ItemDetails extends ItemDetailsLookup.ItemDetails<Long> {
        public ItemDetails() {
        }

        // position of this holder
        @Override
        public final int getPosition() {
            // Returns NO_POSITION (-1) while the holder is detached from an adapter.
            return ItemViewHolder.this.getBindingAdapterPosition();
        }

        // selection key: the id of the bound item
        @Override
        public final Long getSelectionKey() {
            TaskItem taskItem = ItemViewHolder.this.item;
            if (taskItem != null) {
                return taskItem.getId();
            }
            // Only reached before the first bind; it throws instead of returning a null key.
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }

        @Override
        public final boolean inSelectionHotspot(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // Any touch on the row counts as a hotspot hit, so a tap can toggle selection.
            return true;
        }
    }

    public ItemViewHolder(CompletedItemBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }


    @Override
    public final void bind(TaskItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        CompletedItemBinding completedItemBinding = this.binding;
        // Needs an ItemView; any other TaskItem makes the cast throw.
        ItemView itemView = (ItemView) item;
        completedItemBinding.villageView.setText(itemView.villageView.name);
        completedItemBinding.statusView.setText(itemView.statusText);
        // Resolves the color resource id from the row's context and applies it as a one-color tint
        // list.
        completedItemBinding.statusView.setBackgroundTintList(ColorStateList.valueOf(this.itemView.getContext().getColor(itemView.statusBackgroundRes)));
        completedItemBinding.workTypeView.setText(itemView.workTypeText);
        TextView textView = completedItemBinding.completedOnView;
        LocalDateTime timestamp = itemView.completedOn;
        // Throws NullPointerException when completedOn is null, so only tasks with a completion
        // time can be bound here.
        Intrinsics.checkNotNull(timestamp);
        // ISO_LOCAL_DATE prints year, month and day only; the time of day is dropped.
        textView.setText(timestamp.format(DateTimeFormatter.ISO_LOCAL_DATE));
    }


    @Override
    public final void setChecked(boolean checked) {
        this.binding.checkBox.setChecked(checked);
    }


    @Override
    public final ItemDetailsLookup.ItemDetails<Long> getItemDetails() {
        // Created fresh on each call; it reads position and item from the holder when asked.
        return new ItemDetails();
    }


    @Override
    public final void onItemSelected(ItemView item) {
    }
}

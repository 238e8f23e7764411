/*
 * Click listener for an upcoming-task row. On click it passes the row's currently bound ItemView
 * to an ItemClickListener.
 */
package app.tasks.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickHandler implements View.OnClickListener {
    public final ItemClickListener listener;
    public final UpcomingViewHolder holder;

    public ItemClickHandler(ItemClickListener listener, UpcomingViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    public static final void onClick$lambda$0(ItemClickListener itemClickListener, UpcomingViewHolder upcomingViewHolder) {
        Intrinsics.checkNotNullParameter(itemClickListener, "$listener");
        Intrinsics.checkNotNullParameter(upcomingViewHolder, "this$0");
        // Read at click time, not at construction, so a click reports whatever item the holder is
        // bound to now.
        TaskItem item = upcomingViewHolder.item;
        if (item != null) {
            itemClickListener.onItemClick((ItemView) item);
        } else {
            // A click before the holder's first bind throws UninitializedPropertyAccessException
            // instead of reporting an item.
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ItemClickHandler.onClick$lambda$0(this.listener, this.holder);
    }
}

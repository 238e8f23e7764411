package app.tasks.ui;

import android.view.MotionEvent;

import androidx.recyclerview.selection.ItemDetailsLookup;

import kotlin.jvm.internal.Intrinsics;

// headers have no position and no selection key, so they can't be selected
public final class HeaderItemDetails extends ItemDetailsLookup.ItemDetails<Long> {

    @Override
    public final Long getSelectionKey() {
        return null;
    }

    @Override
    public final int getPosition() {
        // -1 is RecyclerView.NO_POSITION.
        return -1;
    }

    @Override
    public final boolean inSelectionHotspot(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return false;
    }
}

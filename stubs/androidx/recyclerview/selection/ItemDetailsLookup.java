/*
 * Stand-in for androidx.recyclerview:recyclerview-selection (no registry here serves it): finds
 * which row a touch falls on. Own code, only the members the app calls.
 */
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {

    /** The row under the touch event, or null when it falls on no row. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** One row as the selection tracker sees it: its position and selection key. */
    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        /** The row's key, or null when the row can't be selected. */
        public abstract K getSelectionKey();

        /** True when a single tap at e selects the row even while nothing is selected yet. */
        public boolean inSelectionHotspot(MotionEvent e) {
            return false;
        }
    }
}

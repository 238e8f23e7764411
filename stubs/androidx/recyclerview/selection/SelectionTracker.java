/*
 * Stand-in for androidx.recyclerview:recyclerview-selection (no registry here serves it): keeps
 * the set of selected keys of one RecyclerView, tells observers of each change, marks the changed
 * rows with a "Selection-Changed" payload, and selects or deselects a row on a tap through the
 * details lookup. Own code written from the app's calls, only the members the app calls.
 */
package androidx.recyclerview.selection;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SelectionTracker<K> {
    /** The payload a row is notified with when its selection state changes. */
    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final ItemDetailsLookup<K> detailsLookup;
    private final SelectionPredicate<K> predicate;
    private final Set<K> selection = new LinkedHashSet<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    SelectionTracker(RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
            ItemDetailsLookup<K> detailsLookup, SelectionPredicate<K> predicate) {
        this.recyclerView = recyclerView;
        this.keyProvider = keyProvider;
        this.detailsLookup = detailsLookup;
        this.predicate = predicate;
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public boolean isSelected(K key) {
        return selection.contains(key);
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public boolean select(K key) {
        if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) {
            return false;
        }
        if (!predicate.canSelectMultiple()) {
            for (K other : new ArrayList<>(selection)) {
                deselect(other);
            }
        }
        selection.add(key);
        changed(key, true);
        return true;
    }

    public boolean deselect(K key) {
        if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) {
            return false;
        }
        selection.remove(key);
        changed(key, false);
        return true;
    }

    private void changed(K key, boolean selected) {
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (position != RecyclerView.NO_POSITION && adapter != null) {
            adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
        }
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onItemStateChanged(key, selected);
        }
    }

    /** A tap on a row: toggles it, or selects it when its hotspot was hit or a selection exists. */
    void onTap(MotionEvent e) {
        ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
        K key = details == null ? null : details.getSelectionKey();
        if (key == null) {
            return;
        }
        if (isSelected(key)) {
            deselect(key);
        } else if (hasSelection() || details.inSelectionHotspot(e)) {
            select(key);
        }
    }

    /** Told of every key whose selection state changes. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }
    }

    /** Decides which keys may change state and whether more than one may be selected. */
    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    /** Sees the touches of the RecyclerView before its rows do and reports taps to the tracker. */
    private static final class TapListener extends RecyclerView.SimpleOnItemTouchListener {
        private final SelectionTracker<?> tracker;
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean tapping;

        TapListener(SelectionTracker<?> tracker, int touchSlop) {
            this.tracker = tracker;
            this.touchSlop = touchSlop;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = e.getX();
                    downY = e.getY();
                    tapping = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(e.getX() - downX) > touchSlop || Math.abs(e.getY() - downY) > touchSlop) {
                        tapping = false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (tapping) {
                        tracker.onTap(e);
                    }
                    tapping = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    tapping = false;
                    break;
                default:
                    break;
            }
            // The rows still get the touch, so their own click listeners run too.
            return false;
        }
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        /** Builds the tracker and starts listening to the RecyclerView's touches. */
        public SelectionTracker<K> build() {
            SelectionTracker<K> tracker = new SelectionTracker<>(recyclerView, keyProvider, detailsLookup, predicate);
            int touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            recyclerView.addOnItemTouchListener(new TapListener(tracker, touchSlop));
            return tracker;
        }
    }
}

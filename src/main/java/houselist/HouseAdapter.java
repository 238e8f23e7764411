/*
 * Shows houses through ListAdapter, which diffs each submitted list with HouseItemDiffCallback.
 * Each row holder gets the adapter's single reportListener.
 */
package houselist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import app.databinding.ListBinding;

import com.brirador.app.screen.houses.model.HouseItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The houses list: one row per house, whose button hands the house to reportListener.
 */
public final class HouseAdapter extends ListAdapter<HouseItem, FocusTask> {
    public final Function1<? super HouseItem, Unit> reportListener;

    @SuppressWarnings("unchecked")
    public HouseAdapter(Function1<? super HouseItem, Unit> reportListener) {
        super(new HouseItemDiffCallback());
        this.reportListener = reportListener;
    }

    @Override
    public final FocusTask onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated with attachToParent false, because RecyclerView attaches it itself.
        ListBinding binding = ListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FocusTask(binding, reportListener);
    }

    @Override
    public final void onBindViewHolder(FocusTask holder, int position) {
        // Binds the item at this position from the current list.
        holder.bind(getItem(position));
    }
}

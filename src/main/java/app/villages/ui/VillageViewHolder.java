/*
 * RecyclerView holder for a village row that also handles the row's popup menu: choosing the info
 * entry passes the row's VillageDataItem to the onInfoClick callback.
 */
package app.villages.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import databinding.VillageItemBinding;

import com.brirador.app.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class VillageViewHolder extends RecyclerView.ViewHolder implements PopupMenu.OnMenuItemClickListener {
    public final Function1<VillageDataItem, Unit> onInfoClick;

    public final VillageItemBinding binding;
    /**
     * Must be assigned before the info entry is chosen; while it is null, onMenuItemClick throws
     * UninitializedPropertyAccessException.
     */
    public VillageDataItem villageDataItem;

    public VillageViewHolder(VillageItemBinding binding, Function1<? super VillageDataItem, Unit> function1) {
        super(binding.root);
        Intrinsics.checkNotNullParameter(function1, "onInfoClick");
        this.binding = binding;
        this.onInfoClick = (Function1<VillageDataItem, Unit>) function1;
    }

    @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
    public boolean onMenuItemClick(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean z2 = true;

        // Returns true only for the info entry, so other menu items are reported as unhandled.
        if (item.getItemId() == R.id.info) {
            Function1<VillageDataItem, Unit> function1 = this.onInfoClick;
            VillageDataItem villageDataItem = this.villageDataItem;
            if (villageDataItem != null) {
                function1.invoke(villageDataItem);
            } else {
                Intrinsics.throwUninitializedProperty("villageDataItem");
                throw null;
            }
        } else {
            z2 = false;
        }
        return z2;
    }
}

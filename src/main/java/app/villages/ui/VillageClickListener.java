/*
 * Shared click listener whose type selects one of two actions. Type 0 opens the village row's
 * popup menu; any other type hands the water source row's selected item to a callback. target and
 * holder are untyped and are cast to the pair that matches the type, so a wrong pairing fails with
 * ClassCastException on click.
 */
package app.villages.ui;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import databinding.VillageItemBinding;
import app.watersource.ui.WaterSourceViewHolder;

import com.brirador.app.R;
import com.brirador.app.screen.water_sources.model.WaterSourceItem;

import kotlin.jvm.functions.Function1;

import androidx.appcompat.view.SupportMenuInflater;

import kotlin.jvm.internal.Intrinsics;

public final class VillageClickListener implements View.OnClickListener {
	public final int type;
	/**
	 * A VillageItemBinding for type 0, otherwise a Function1 that takes a WaterSourceItem.
	 */
	public final Object target;
	public final RecyclerView.ViewHolder holder;

	public  VillageClickListener(Object obj, RecyclerView.ViewHolder viewHolder, int i) {
		this.type = i;
		this.target = obj;
		this.holder = viewHolder;
	}

	@Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                VillageViewHolder villageViewHolder = (VillageViewHolder) this.holder;
                VillageItemBinding binding = (VillageItemBinding) this.target;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                Intrinsics.checkNotNullParameter(villageViewHolder, "this$0");
                Context context = binding.root.getContext();
                // The menu anchors on the clicked view, and item clicks go to
                // VillageViewHolder.onMenuItemClick, which handles the info entry.
                PopupMenu popup = new PopupMenu(context, view);
                popup.setOnMenuItemClickListener(villageViewHolder);
                new SupportMenuInflater(context).inflate(R.menu.village_manager_popup_menu, popup.getMenu());
                popup.show();
                return;
            default:
                WaterSourceViewHolder waterSourceViewHolder = (WaterSourceViewHolder) this.holder;
                Function1 issueActionListener = (Function1) this.target;
                int i = WaterSourceViewHolder.DEFAULT_VIEW_TYPE;
                Intrinsics.checkNotNullParameter(issueActionListener, "$issueActionListener");
                Intrinsics.checkNotNullParameter(waterSourceViewHolder, "this$0");
                WaterSourceItem waterSourceItem = waterSourceViewHolder.selectedItem;
                // A holder clicked before any item is assigned throws
                // UninitializedPropertyAccessException naming "item"; the throw null after that
                // call is never reached.
                if (waterSourceItem != null) {
                    issueActionListener.invoke(waterSourceItem);
                    return;
                } else {
                    Intrinsics.throwUninitializedProperty("item");
                    throw null;
                }
        }
    }
}

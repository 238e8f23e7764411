/*
 * Feeds water source type items into a RecyclerView of buttons, diffing by label resource for
 * identity and by the selected flag for content. Each bind loads the item's icon through Glide
 * into a target stored per holder in iconTargets. The holder's previous target is cleared first,
 * so a slow load for an earlier item cannot land on a reused row. Holders get the adapter's
 * listener when they are created.
 */
package app.navigation.args;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.HashMap;
import java.util.Map;

import app.databinding.SourceTypeItemBinding;


public final class WaterSourceTypeAdapter extends ListAdapter<WaterSourceTypeItem, WaterSourceTypeViewHolder> {
    public OnTypeSelectedListener listener;
    /**
     * Keeps at most one live target per holder; each bind clears the old entry through Glide and
     * then replaces it.
     */
    private final Map<WaterSourceTypeViewHolder, WaterSourceIconTarget> iconTargets = new HashMap<>();

    public static interface OnTypeSelectedListener {

        public void onTypeSelected(WaterSourceTypeItem waterSourceTypeItem);
    }

    public WaterSourceTypeAdapter() {
        super(new DiffUtil.ItemCallback<WaterSourceTypeItem>() {
            @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
            public boolean areContentsTheSame(WaterSourceTypeItem waterSourceTypeItem, WaterSourceTypeItem waterSourceTypeItem2) {
                // Only selection is compared, so an item that keeps its labelRes but changes only
                // its icon does not rebind its row.
                return waterSourceTypeItem.selected == waterSourceTypeItem2.selected;
            }

            @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
            public boolean areItemsTheSame(WaterSourceTypeItem waterSourceTypeItem, WaterSourceTypeItem waterSourceTypeItem2) {
                return waterSourceTypeItem.labelRes == waterSourceTypeItem2.labelRes;
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(WaterSourceTypeViewHolder holder, int position) {
        WaterSourceTypeViewHolder waterSourceTypeViewHolder = holder;
        WaterSourceTypeItem item = getItem(position);
        WaterSourceTypeItem waterSourceTypeItem = item;
        waterSourceTypeViewHolder.item = waterSourceTypeItem;
        // Removing and clearing first cancels the pending load for the item this holder showed
        // before, whose result could otherwise overwrite the new icon.
        WaterSourceIconTarget previousTarget = iconTargets.remove(holder);
        if (previousTarget != null) {
            Glide.with(waterSourceTypeViewHolder.itemView).clear(previousTarget);
        }
        // Zero marks an item with no icon: all compound drawables are cleared and no target is
        // stored, so the next bind has nothing to clear.
        if (waterSourceTypeItem.iconRes == 0) {
            waterSourceTypeViewHolder.binding.button.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
        } else {
            RequestBuilder<Drawable> request = Glide.with(waterSourceTypeViewHolder.itemView).load(waterSourceTypeItem.iconRes);
            WaterSourceIconTarget iconTarget = new WaterSourceIconTarget(holder);
            iconTargets.put(holder, iconTarget);
            request.into(iconTarget);
        }
        waterSourceTypeViewHolder.binding.button.setText(waterSourceTypeViewHolder.itemView.getContext().getString(waterSourceTypeItem.labelRes));
        waterSourceTypeViewHolder.binding.button.setSelected(waterSourceTypeItem.selected);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public WaterSourceTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SourceTypeItemBinding inflate = SourceTypeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        // The listener is read only here and stored final in the holder, so a later change to it
        // reaches only holders created after that change.
        return new WaterSourceTypeViewHolder(inflate, listener);
    }
}

/*
 * List adapter for water source type buttons, each showing a title, an optional icon and a
 * selected state. DiffUtil treats items with the same title resource as one item and rebinds it
 * when only the selected flag changes. Binding clears any icon load still tracked for the holder
 * before starting a new one. A slow load for an earlier item therefore cannot land on a recycled
 * button.
 */
package app.watersource.type;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Map;
import java.util.WeakHashMap;

import app.databinding.SourceTypeItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class WaterSourceTypeAdapter extends ListAdapter<WaterSourceTypeItem, TypeViewHolder> {
    /**
     * Passed to each holder when it is created, so a later assignment reaches only holders created
     * afterwards.
     */
    public OnTypeSelectedListener listener;
    /**
     * Weak keys let holders that the RecyclerView drops be garbage-collected even though their
     * entries stay here.
     */
    private final Map<TypeViewHolder, DrawableTarget> iconTargets = new WeakHashMap<>();

    public interface OnTypeSelectedListener {
        void onTypeSelected(WaterSourceTypeItem item);
    }

    public WaterSourceTypeAdapter() {
        super(new DiffUtil.ItemCallback<WaterSourceTypeItem>() {
            @Override
            public final boolean areItemsTheSame(WaterSourceTypeItem waterSourceTypeItem, WaterSourceTypeItem waterSourceTypeItem2) {
                // Example: two items with the same title resource but different selected flags
                // count as one item whose contents changed, so it is rebound in place.
                return waterSourceTypeItem.titleRes == waterSourceTypeItem2.titleRes;
            }

            @Override
            public final boolean areContentsTheSame(WaterSourceTypeItem waterSourceTypeItem, WaterSourceTypeItem waterSourceTypeItem2) {
                return waterSourceTypeItem.selected == waterSourceTypeItem2.selected;
            }
        });
    }

    @Override
    public final @NonNull TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        SourceTypeItemBinding binding = SourceTypeItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new TypeViewHolder(binding, this.listener);
    }

    @Override
    public final void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
        Object objL = getItem(position);
        Intrinsics.checkNotNullExpressionValue(objL, "getItem(position)");
        WaterSourceTypeItem item = (WaterSourceTypeItem) objL;
        holder.item = item;
        // Clearing the earlier target stops its callbacks from overwriting the icon bound below.
        DrawableTarget previousTarget = iconTargets.remove(holder);
        if (previousTarget != null) {
            Glide.with(holder.itemView).clear(previousTarget);
        }
        // An icon resource of 0 means no icon. The drawables are cleared so that a recycled holder
        // drops the previous item's icon.
        if (item.iconRes == 0) {
            holder.binding.button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // Loads the icon and places it above the button text
            RequestBuilder<android.graphics.drawable.Drawable> drawableO = Glide.with(holder.itemView)
                    .load(item.iconRes);

            DrawableTarget target = new DrawableTarget(holder);
            // Recorded so that the next bind of this holder can cancel the load.
            iconTargets.put(holder, target);
            drawableO.into(target);
        }
        holder.binding.button.setText(holder.itemView.getContext().getString(item.titleRes));
        holder.binding.button.setSelected(item.selected);
    }
}

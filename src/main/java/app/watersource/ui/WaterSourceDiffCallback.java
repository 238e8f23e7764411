/*
 * Tells RecyclerView's DiffUtil how to match and compare WaterSourceItem rows. Two rows are the
 * same item when their ids match. They have the same contents when id, status, image URI, distance
 * and the closeness flag all match. When contents differ, a Bundle payload records which of
 * distance and status changed, so a row can be partly rebound.
 */
package app.watersource.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.brirador.app.screen.water_sources.model.WaterSourceItem;

import java.util.Objects;

/**
 * DiffUtil callback for WaterSourceItems
 */
public final class WaterSourceDiffCallback
        extends DiffUtil.ItemCallback<WaterSourceItem> {

    @Override
    public final boolean areItemsTheSame(
            WaterSourceItem oldItem,
            WaterSourceItem newItem
    ) {
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    public final boolean areContentsTheSame(
            WaterSourceItem oldItem,
            WaterSourceItem newItem
    ) {
        // Changes to imageUri or isCloseToUserLocation make the contents differ but put nothing in
        // the payload. If only these change, getChangePayload returns null and DiffUtil asks for a
        // full rebind.
        return Objects.equals(oldItem.getId(), newItem.getId())
                && oldItem.getStatus() == newItem.getStatus()
                && Objects.equals(oldItem.getImageUri(), newItem.getImageUri())
                && Objects.equals(oldItem.getDistance(), newItem.getDistance())
                && oldItem.isCloseToUserLocation() == newItem.isCloseToUserLocation();
    }

    @Override
    public final Object getChangePayload(
            WaterSourceItem oldItem,
            WaterSourceItem newItem
    ) {
        Bundle bundle = null;

        if (!Objects.equals(oldItem.getDistance(), newItem.getDistance())) {
            bundle = new Bundle();
            // A null distance is sent as -1, so a distance of 120 gives 120 and null gives -1. The
            // receiver has to treat -1 as no distance.
            bundle.putInt("distance",
                    newItem.getDistance() != null ? newItem.getDistance() : -1);
        }
        // The Bundle is created lazily, so it exists only when at least one of the "distance" and
        // "status" keys is written.
        if (oldItem.getStatus() != newItem.getStatus()) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putInt("status", newItem.getStatus());
        }

        return bundle;
    }
}

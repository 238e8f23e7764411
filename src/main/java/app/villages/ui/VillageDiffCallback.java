/*
 * DiffUtil callback for VillageDataItem rows: rows with the same id are the same item, and that
 * item counts as unchanged only when every other field matches.
 */
package app.villages.ui;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class VillageDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        VillageDataItem oldItem = (VillageDataItem) obj;
        VillageDataItem newItem = (VillageDataItem) obj2;
        // The Integer counts go through areEqual, so two nulls match. Example: the same id with
        // imagesCount 3, then 4, is reported as a changed row, not as a removal plus an insertion.
        return Intrinsics.areEqual(oldItem.name, newItem.name) && oldItem.state == newItem.state && oldItem.waterSourcesCount == newItem.waterSourcesCount && Intrinsics.areEqual(oldItem.chunksCount, newItem.chunksCount) && Intrinsics.areEqual(oldItem.imagesCount, newItem.imagesCount) && Intrinsics.areEqual(oldItem.tilesCount, newItem.tilesCount);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        VillageDataItem oldItem = (VillageDataItem) obj;
        VillageDataItem newItem = (VillageDataItem) obj2;
        return oldItem.id == newItem.id;
    }
}

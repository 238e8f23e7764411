/*
 * Diff rules for house rows. Items match by id. Contents compare id, status, distance, actions,
 * the two report flags and the deny count. getChangePayload packs only a changed distance or
 * status into a Bundle.
 */
package houselist;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import com.brirador.app.screen.houses.model.HouseItem;

import kotlin.jvm.internal.Intrinsics;

public final class HouseItemDiffCallback extends DiffUtil.ItemCallback {
    public HouseItemDiffCallback() {

    }
    
    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        HouseItem oldItem = (HouseItem) oldObject;
        HouseItem newItem = (HouseItem) newObject;
        // A change only in actions, report flags or deny count makes the contents differ, yet
        // getChangePayload then returns null.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId()) && oldItem.getStatus() == newItem.getStatus() && Intrinsics.areEqual(oldItem.getDistance(), newItem.getDistance()) && Intrinsics.areEqual(oldItem.getActions(), newItem.getActions()) && oldItem.isReportEnabled() == newItem.isReportEnabled() && oldItem.isReportNotHomeVisible() == newItem.isReportNotHomeVisible() && oldItem.getDenyActionCount() == newItem.getDenyActionCount();
    }
    
    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        HouseItem oldItem = (HouseItem) oldObject;
        HouseItem newItem = (HouseItem) newObject;
        // Null-safe id match; DiffUtil asks the other two methods only about pairs that pass this
        // test.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
    
    // Builds a partial-update payload holding only the changed distance and status.
    @Override
    public final Object getChangePayload(Object oldObject, Object newObject) {
        HouseItem oldItem = (HouseItem) oldObject;
        HouseItem newItem = (HouseItem) newObject;
        Bundle payload = null;
        Bundle diff;
        if (!Intrinsics.areEqual(oldItem.getDistance(), newItem.getDistance())) {
            diff = new Bundle();
            Integer distance = newItem.getDistance();
            // A null new distance is stored as -1. For example, 120 to 85 gives distance=85, and
            // 50 to null gives distance=-1.
            diff.putInt("distance", distance != null ? distance.intValue() : -1);
            payload = diff;
        }

        diff = payload;
        // Reuses the distance bundle when there is one, so both keys can share one payload; with
        // neither change the result stays null.
        if (oldItem.getStatus() != newItem.getStatus()) {
            if (payload == null) {
                diff = new Bundle();
            }

            diff.putInt("status", newItem.getStatus());
        }

        return diff;
    }
}

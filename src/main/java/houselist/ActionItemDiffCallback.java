/*
 * Diff rules for ActionItem rows: items match by id, and contents match by action, reported date,
 * reported time and user name.
 */
package houselist;

import androidx.recyclerview.widget.DiffUtil;

import com.brirador.app.screen.houses.model.ActionItem;

import kotlin.jvm.internal.Intrinsics;

public final class ActionItemDiffCallback extends DiffUtil.ItemCallback {
    public ActionItemDiffCallback() {

    }
    
    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        ActionItem oldItem = (ActionItem) oldObject;
        ActionItem newItem = (ActionItem) newObject;
        // DiffUtil calls this only for pairs already matched by id, so id is not checked again;
        // action is compared with ==, the three text values with null-safe equality.
        return oldItem.getAction() == newItem.getAction() && Intrinsics.areEqual(oldItem.getDateReportedOn(), newItem.getDateReportedOn()) && Intrinsics.areEqual(oldItem.getTimeReportedOn(), newItem.getTimeReportedOn()) && Intrinsics.areEqual(oldItem.getUserName(), newItem.getUserName());
    }
    
    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        ActionItem oldItem = (ActionItem) oldObject;
        ActionItem newItem = (ActionItem) newObject;
        // Null-safe, so two items whose ids are both null count as the same item.
        return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
    }
}

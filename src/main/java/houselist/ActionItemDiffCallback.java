package houselist;

import androidx.recyclerview.widget.q_2;

import com.brirador.app.screen.houses.model.ActionItem;

import n8.e_2;

public final class ActionItemDiffCallback extends q_2.e_2 {
    public ActionItemDiffCallback() {

    }
    
    /**
     * Compares the four fields the adapter displays: action, date, time and user name.
     */
    @Override
    public final boolean a(Object oldObject, Object newObject) {
        ActionItem oldItem = (ActionItem) oldObject;
        ActionItem newItem = (ActionItem) newObject;
        return oldItem.getAction() == newItem.getAction() && e_2.l(oldItem.getDateReportedOn(), newItem.getDateReportedOn()) && e_2.l(oldItem.getTimeReportedOn(), newItem.getTimeReportedOn()) && e_2.l(oldItem.getUserName(), newItem.getUserName());
    }
    
    /**
     * Items are matched by id alone, so an item whose id is unchanged counts as the same item.
     */
    @Override
    public final boolean b(Object oldObject, Object newObject) {
        ActionItem oldItem = (ActionItem) oldObject;
        ActionItem newItem = (ActionItem) newObject;
        return e_2.l(oldItem.getId(), newItem.getId());
    }
}

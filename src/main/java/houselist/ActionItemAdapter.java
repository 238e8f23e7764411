/*
 * RecyclerView adapter that shows a list of ActionItem entries, one row each from the
 * house_action_item layout. ListAdapter diffs each submitted list with ActionItemDiffCallback.
 * onCreateViewHolder builds a binding by finding every required child view, and onBindViewHolder
 * fills that binding's text views from the item at the position. Rows hold no state beyond the
 * binding, so binding a recycled holder replaces all four texts.
 */
package houselist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import app.databinding.DepthFragmentBinding;

import androidx.viewbinding.ViewBindings;
import com.brirador.app.R;
import com.brirador.app.screen.houses.model.ActionItem;

import kotlin.jvm.internal.Intrinsics;

public final class ActionItemAdapter extends ListAdapter<ActionItem, ActionViewHolder> {
    public ActionItemAdapter() {
        // The callback decides which rows are kept, changed, moved or removed when a new list is
        // submitted.
        super(new ActionItemDiffCallback());
    }
    
    @Override
    public final void onBindViewHolder(ActionViewHolder viewHolder, int position) { 
        ActionViewHolder holder = (ActionViewHolder) viewHolder;
        // getItem reads from the list last submitted, so position must lie within that list's
        // size.
        Object itemObject = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(itemObject, "getItem(position)");
        ActionItem item = (ActionItem) itemObject;
        DepthFragmentBinding binding = holder.binding;
        // getAction is used as a string resource id and resolved through the row's context, so an
        // invalid id fails at bind time; the other three values are set as plain text.
        binding.txtTitle.setText(holder.itemView.getContext().getText(item.getAction()));
        ((TextView) binding.radioGroup).setText(item.getUserName());
        binding.radioOption2.setText(item.getDateReportedOn());
        binding.radioOption3.setText(item.getTimeReportedOn());
    }
    
    @Override
    public final ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false so that RecyclerView attaches the row itself; the layout's root
        // must be a ConstraintLayout for the cast below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.house_action_item, parent, false);
        // Tracks the id being looked up so a missing view can be reported by name.
        int viewId = R.id.guideline_1;
        // Each lookup runs only if the one before it succeeded, so the first missing child ends
        // the chain.
        Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_1);
        if (guideline1 != null) {
            viewId = R.id.guideline_2;
            Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, R.id.guideline_2);
            if (guideline2 != null) {
                viewId = R.id.txt_action;
                TextView txtAction = (TextView) ViewBindings.findChildViewById(view, R.id.txt_action);
                if (txtAction != null) {
                    viewId = R.id.txt_date;
                    TextView txtDate = (TextView) ViewBindings.findChildViewById(view, R.id.txt_date);
                    if (txtDate != null) {
                        viewId = R.id.txt_time;
                        TextView txtTime = (TextView) ViewBindings.findChildViewById(view, R.id.txt_time);
                        if (txtTime != null) {
                            viewId = R.id.txt_username;
                            TextView txtUsername = (TextView) ViewBindings.findChildViewById(view, R.id.txt_username);
                            if (txtUsername != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                // The binding takes the root, guideline1 and the four text views
                                // in this order.
                                DepthFragmentBinding binding = new DepthFragmentBinding(root, guideline1, txtAction, txtDate, txtTime, txtUsername);
                                return new ActionViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        
        // Reached only when a lookup returned null; getResourceName turns viewId into its full
        // resource name for the message.
        final String missingId = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(missingId);
    }
}

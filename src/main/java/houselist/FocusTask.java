package houselist;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ListBinding;

import com.brirador.app.R;
import com.brirador.app.screen.houses.model.HouseItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A row of the houses list: the button shows the house's status and distance and reports it, and
 * the house's past actions are listed below it.
 */
public final class FocusTask extends RecyclerView.ViewHolder {
    public final ListBinding binding;
    public final ActionItemAdapter actionAdapter = new ActionItemAdapter();
    /** The house bound last; null until the first bind. */
    public HouseItem item;

    public FocusTask(ListBinding binding, Function1<? super HouseItem, Unit> reportListener) {
        super(binding.getRoot());
        this.binding = binding;
        binding.recyclerView.setAdapter(actionAdapter);
        binding.button.setOnClickListener(new ReportClickListener(reportListener, this));
    }

    public final void bind(HouseItem item) {
        this.item = item;
        Context context = itemView.getContext();
        String status = context.getString(item.getStatus());
        Integer distance = item.getDistance();
        binding.button.setText(distance == null ? status
                : status + " · " + context.getString(R.string.distance_meters_water_list, distance));
        // Only a house within reach can be reported.
        binding.button.setEnabled(item.isReportEnabled());
        actionAdapter.submitList(item.getActions());
    }
}

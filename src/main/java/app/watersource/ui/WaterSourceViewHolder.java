/*
 * Holds one water source row. The constructor decides once, from the task's work type, which of
 * the sample and spray buttons are visible. It then wires every button, the image and the id text
 * to listeners. Each listener reads selectedItem when it fires, so the same holder serves another
 * item once that field is reassigned. The callbacks receive the item, its location or its image
 * path.
 */
package app.watersource.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.WaterSourceItemBinding;
import app.task.Task;

import com.mapbox.geojson.Point;
import com.brirador.app.screen.water_sources.model.WaterSourceItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WaterSourceViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;

    /**
     * Fixed at construction, so button visibility is not recomputed when the holder is rebound.
     */
    public final Task task;

    public final WaterSourceItemBinding binding;

    /**
     * The item this view holder is rendering; read by the click listeners
     */
    public WaterSourceItem selectedItem;

    public WaterSourceViewHolder(final WaterSourceItemBinding binding,
                                 final Task task,
                                 final Function1<? super WaterSourceItem, Unit> sampleActionListener,
                                 final Function1<? super WaterSourceItem, Unit> sprayActionListener,
                                 final Function1<? super WaterSourceItem, Unit> issueActionListener,
                                 final Function1<? super String, Unit> imageClickListener,
                                 final Function1<? super Point, Unit> locationClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.task = task;

        // SAMPLE shows only btnSample, SPRAY shows only btnSpray, and SURVEY shows both. Any other
        // work type hides both, while the issue, location, image and id listeners are wired in
        // every case.
        binding.btnSample.setVisibility(
                switch (task.workType) {
                    case SAMPLE, SURVEY -> View.VISIBLE;
                    default -> View.GONE;
                }
        );
        binding.btnSpray.setVisibility(
                switch (task.workType) {
                    case SPRAY, SURVEY -> View.VISIBLE;
                    default -> View.GONE;
                }
        );
        binding.btnSpray.setOnClickListener(
                new SprayClickListener(sprayActionListener, this));
        binding.btnSample.setOnClickListener((View view) -> {
            sampleActionListener.invoke(selectedItem);
        });
        binding.btnIssue.setOnClickListener((View view) -> {
            issueActionListener.invoke(selectedItem);
        });
        binding.btnLocation.setOnClickListener((View view) -> {
            // selectedItem is dereferenced here, so it must be set before the location button can
            // be clicked; the sample and issue callbacks receive it unchecked.
            locationClickListener.invoke(selectedItem.getLocation());
        });
        binding.imgWaterSource.setOnClickListener(
                new ImageClickListener(this, imageClickListener));
        binding.txtId.setOnLongClickListener(new CopyIdLongClickListener(this));
    }
}

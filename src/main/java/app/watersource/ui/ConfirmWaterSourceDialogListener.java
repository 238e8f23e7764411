/*
 * Handles a dialog button that confirms a water source. It starts a ConfirmWaterSourceJob for the
 * given id, task and location on the view model's coroutine scope using the background dispatcher,
 * then calls notifyWorkUpdated on the fragment. The fragment is notified right after the launch
 * and does not wait for the job to finish.
 */
package app.watersource.ui;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.mapbox.geojson.Point;
import com.brirador.app.screen.water_sources.WaterSourceListViewModel;
import com.brirador.app.screen.water_sources.WaterSourcesFragment;

import app.coroutines.AppDispatchers;
import app.coroutines.CoroutineHelpers;

/**
 * Dialog button listener that launches a {@link ConfirmWaterSourceJob} for the water source at
 * the given location and then closes the dialog
 */
public final class ConfirmWaterSourceDialogListener implements DialogInterface.OnClickListener {

    public final WaterSourcesFragment fragment;
    public final String waterSourceId;
    public final long taskId;
    /**
     * Passed unchanged to the job; this listener does not check or use it itself.
     */
    public final Point location;

    public ConfirmWaterSourceDialogListener(final WaterSourcesFragment fragment,
                                            final String waterSourceId,
                                            final long taskId,
                                            final Point location) {
        this.fragment = fragment;
        this.waterSourceId = waterSourceId;
        this.taskId = taskId;
        this.location = location;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WaterSourceListViewModel model = fragment.getViewModel();
        // The job is bound to viewModelScope, so it outlives the dialog and is tied to the view
        // model instead.
        CoroutineHelpers.launch(ViewModelKt.getViewModelScope(model), AppDispatchers.BACKGROUND, 0,
                new ConfirmWaterSourceJob(model, waterSourceId, taskId, location, null), 2);
        fragment.notifyWorkUpdated();
    }
}

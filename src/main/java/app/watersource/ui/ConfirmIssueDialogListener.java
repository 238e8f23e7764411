/*
 * Handles the confirm button of the issue dialog. It reads the issue chosen so far from a shared
 * mutable reference and starts a ConfirmIssueJob on the view model's coroutine scope with the
 * background dispatcher. It then tells the fragment that work changed. The job runs
 * asynchronously, so notifyWorkUpdated is called right after the launch, not after the job
 * completes.
 */
package app.watersource.ui;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import com.mapbox.geojson.Point;
import com.brirador.app.screen.water_sources.WaterSourceListViewModel;
import com.brirador.app.screen.water_sources.WaterSourcesFragment;

import app.coroutines.AppDispatchers;
import app.coroutines.CoroutineHelpers;

import app.campaign.WaterSourceIssue;

import kotlin.jvm.internal.Ref;

/**
 * Listener for issue task creation, run when the user selects the yes confirmation button
 * within the dialog that appears after the issue button is clicked
 */
public final class ConfirmIssueDialogListener implements DialogInterface.OnClickListener {

    public final WaterSourcesFragment fragment;
    public final String waterSourceId;
    public final long taskId;
    /**
     * This is a shared holder rather than a plain value, so an issue picked in the dialog after
     * this listener was created is still seen when the button is clicked.
     */
    public final Ref.ObjectRef selectedIssue;
    public final Point location;

    public ConfirmIssueDialogListener(final WaterSourcesFragment fragment,
                                      final String waterSourceId,
                                      final long taskId,
                                      final Ref.ObjectRef selectedIssue,
                                      final Point location) {
        this.fragment = fragment;
        this.waterSourceId = waterSourceId;
        this.taskId = taskId;
        this.selectedIssue = selectedIssue;
        this.location = location;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WaterSourceListViewModel model = fragment.getViewModel();
        // element is read only at click time and is cast directly, so it must hold a
        // WaterSourceIssue by then.
        WaterSourceIssue issue = (WaterSourceIssue) selectedIssue.element;
        // Launching in viewModelScope ties the job to the view model's lifetime rather than to the
        // dialog, so dismissing the dialog does not stop it.
        CoroutineHelpers.launch(ViewModelKt.getViewModelScope(model), AppDispatchers.BACKGROUND, 0,
                new ConfirmIssueJob(model, waterSourceId, taskId, issue, location, null), 2);
        fragment.notifyWorkUpdated();
    }
}

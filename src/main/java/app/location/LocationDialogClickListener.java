package app.location;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.camera.CameraFragment;
import app.work.WorkViewState;
import com.brirador.app.screen.work.WorkFragment;
import com.brirador.app.screen.work.WorkViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog click listener shared by several fragments; the action code selects what a click does.
 */
public final class LocationDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Its runtime type must match the action code, because onClick casts it without checking.
     */
    public final Fragment fragment;
    public final int action;

    /**
     * @param fragment the fragment that owns the dialog
     * @param action the action code
     * Action codes:
     * 0 - Location Fragment
     * 1 - Camera Fragment
     * any other - Work Fragment
     */
    public LocationDialogClickListener(Fragment fragment, int action){
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A code paired with the wrong fragment type throws ClassCastException on click.
        switch (action) {
            case 0:
                LocationFragment locationFragment = (LocationFragment) fragment;
                Intrinsics.checkNotNullParameter(locationFragment, "this$0");
                // Passes the fine-location permission name to the location fragment's
                // permissionLauncher.
                locationFragment.permissionLauncher.launch("android.permission.ACCESS_FINE_LOCATION");
                return;
            case 1:
                CameraFragment cameraFragment = (CameraFragment) fragment;
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                cameraFragment.onCameraReady();
                return;
            default:
                WorkFragment workFragment = (WorkFragment) fragment;
                Intrinsics.checkNotNullParameter(workFragment, "this$0");
                WorkViewModel workViewModel = workFragment.getViewModel();
                // The view state is read once, at click time, not when the dialog was built.
                WorkViewState viewState = workViewModel.viewState.getValue();
                // Only a Success state causes work. Idle, TasksCompleted and any other state
                // return without action.
                if (Intrinsics.areEqual(viewState, WorkViewState.Idle.instance)) {
                    // No action needed
                } else if (viewState instanceof WorkViewState.TasksCompleted) {
                    // No action needed
                } else if (viewState instanceof WorkViewState.Success) {
                    WorkViewState.Success success = (WorkViewState.Success) viewState;
                    // Opens the task carried by the Success state, using its id.
                    workViewModel.taskRepo.startTask(success.task.id);
                }
                return;
        }
    }
}

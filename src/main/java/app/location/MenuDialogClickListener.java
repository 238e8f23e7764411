package app.location;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.camera.CameraFragment;
import com.brirador.app.screen.work.ViewStateCollector;
import com.brirador.app.screen.work.WorkFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog click listener shared by several fragments; the action code selects what a click does.
 */
public final class MenuDialogClickListener implements DialogInterface.OnClickListener {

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
    public MenuDialogClickListener(Fragment fragment, int action){
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A code paired with the wrong fragment type throws ClassCastException when the user
        // clicks, not when the listener is built.
        switch (action) {
            case 0:
                LocationFragment locationFragment = (LocationFragment) fragment;
                Intrinsics.checkNotNullParameter(locationFragment, "this$0");
                // Code 0 does no further work on click.
                return;
            case 1:
                CameraFragment cameraFragment = (CameraFragment) fragment;
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                // Passes the camera permission name to the camera fragment's permissionLauncher.
                cameraFragment.permissionLauncher.launch("android.permission.CAMERA");
                return;
            // Every code other than 0 and 1 lands here, so an unknown code is treated as a
            // work-screen click.
            default:
                WorkFragment workFragment = (WorkFragment) fragment;
                Intrinsics.checkNotNullParameter(workFragment, "this$0");
                ViewStateCollector.navigateToTasks(workFragment);
                return;
        }
    }
}

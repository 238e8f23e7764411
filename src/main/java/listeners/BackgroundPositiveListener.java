package listeners;

import android.content.DialogInterface;

import app.location.LocationFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Positive button of the background-location dialog: asks the system for the background
 * location permission through the fragment's backgroundPermissionLauncher.
 */
public final class BackgroundPositiveListener implements DialogInterface.OnClickListener {

    public final LocationFragment fragment;
    public final int action;

    public BackgroundPositiveListener(LocationFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.backgroundPermissionLauncher.launch("android.permission.ACCESS_BACKGROUND_LOCATION");
    }
}

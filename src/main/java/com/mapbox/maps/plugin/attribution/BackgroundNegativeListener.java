package com.mapbox.maps.plugin.attribution;

import android.content.DialogInterface;

import app.location.LocationFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Negative button of the background-location dialog: closes the dialog without asking for the
 * permission.
 */
public final class BackgroundNegativeListener implements DialogInterface.OnClickListener {

    public final LocationFragment fragment;
    public final int action;

    public BackgroundNegativeListener(LocationFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        dialog.dismiss();
    }
}

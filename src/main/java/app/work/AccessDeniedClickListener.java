/*
 * Click handler for a dialog button. It records a house at the map's current location for the
 * captured village, with status ACCESS_DENIED, then closes the dialog.
 */
package app.work;

import android.view.View;

import app.repo.house.HouseStatus;

import com.mapbox.geojson.Point;
import com.brirador.app.screen.work.WorkFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AccessDeniedClickListener implements View.OnClickListener {
    public final WorkFragment workFragment;
    public final String villageName;
    public final androidx.appcompat.app.AlertDialog dialog;

    public AccessDeniedClickListener(WorkFragment workFragment, String villageName,
                                     androidx.appcompat.app.AlertDialog dialog) {
        this.workFragment = workFragment;
        this.villageName = villageName;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        WorkFragment workFragment = this.workFragment;
        String villageName = this.villageName;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        // The fragment and dialog must both be non-null, or the click throws before the map is
        // read.
        Intrinsics.checkNotNullParameter(workFragment, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // If the map fragment has no location yet, nothing is saved and the dialog stays open, so
        // a later tap can try again. villageName is passed on as is, null included.
        Point location = workFragment.getMapFragment().getLocation();
        if (location != null) {
            workFragment.getViewModel().saveHouse(villageName, location,
                    HouseStatus.ACCESS_DENIED);
            dialog.dismiss();
        }
    }
}

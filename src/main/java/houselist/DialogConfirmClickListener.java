/*
 * Shared dialog-confirm handler in which kind chooses the action at click time. Kind 0 treats
 * target as a HousesFragment and argument as a HouseItem, saves that house as SURVEYED and closes
 * the dialog. Any other kind treats target as a WorkFragment and argument as a house id string,
 * and reports NOT_AT_HOME at the map's current location. Target and argument must match the kind,
 * or the casts throw ClassCastException.
 */
package houselist;

import android.view.View;

import com.mapbox.geojson.Point;
import com.brirador.app.screen.houses.HousesFragment;
import com.brirador.app.screen.houses.model.HouseItem;
import com.brirador.app.screen.work.WorkFragment;

import app.location.LocationFragment;
import app.repo.house.HouseStatus;

import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmClickListener implements View.OnClickListener {
    public final LocationFragment target;
    public final Object argument;
    public final androidx.appcompat.app.AlertDialog dialog;
    /**
     * 0 selects the survey save; every other value selects the not-at-home report.
     */
    public final int kind;

    public DialogConfirmClickListener(LocationFragment target, Object argument, androidx.appcompat.app.AlertDialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                HousesFragment fragment = (HousesFragment) this.target;
                HouseItem house = (HouseItem) this.argument;
                androidx.appcompat.app.AlertDialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(house, "$house");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                fragment.getViewModel().saveHouse(house.getId(), house.getTaskId(), HouseStatus.SURVEYED);
                dialog.dismiss();
                break;
                
            default:
                WorkFragment fragment2 = (WorkFragment) this.target;
                String targetId = (String) this.argument;
                androidx.appcompat.app.AlertDialog dialog2 = this.dialog;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                // The report needs a location; when the map has none, nothing is reported and the
                // dialog stays open, so the user can confirm again.
                Point currentLocation = fragment2.getMapFragment().getLocation();
                if (currentLocation != null) {
                    fragment2.getViewModel().reportHouseStatus(targetId, currentLocation, HouseStatus.NOT_AT_HOME);
                    dialog2.dismiss();
                }
        }
    }
}

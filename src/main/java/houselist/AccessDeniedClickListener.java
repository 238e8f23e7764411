/*
 * Dialog button handler that asks the houses fragment's view model to save the captured house,
 * with its task id, as ACCESS_DENIED, and then dismisses the dialog. Fragment, house and dialog
 * are fixed at construction, so the click acts on the house the listener was built for, not on
 * whatever row is showing when it is clicked.
 */
package houselist;

import android.view.View;

import com.brirador.app.screen.houses.HousesFragment;
import com.brirador.app.screen.houses.model.HouseItem;

import app.repo.house.HouseStatus;

import kotlin.jvm.internal.Intrinsics;

public final class AccessDeniedClickListener implements View.OnClickListener {
    public final HousesFragment fragment;
    public final HouseItem house;
    public final androidx.appcompat.app.AlertDialog dialog;
    
    @Override
    public final void onClick(View view) {
        HousesFragment fragment = this.fragment;
        HouseItem house = this.house;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        // These checks fail with the names shown if the constructor was given a null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(house, "$house");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        fragment.getViewModel().saveHouse(house.getId(), house.getTaskId(), HouseStatus.ACCESS_DENIED);
        dialog.dismiss();
    }
    
    public AccessDeniedClickListener(HousesFragment fragment, HouseItem house, androidx.appcompat.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.house = house;
        this.dialog = dialog;
    }
}

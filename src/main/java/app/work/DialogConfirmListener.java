package app.work;

import android.content.DialogInterface;

import com.brirador.app.screen.work.WorkFragment;

import convert.StringConverter;

import runtime.Intrinsics;

/**
 * Dialog button handler. It opens the houses screen for the captured village, then closes the
 * dialog.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final WorkFragment workFragment;
    public final String villageName;

    public DialogConfirmListener(WorkFragment workFragment, String villageName) {
        this.workFragment = workFragment;
        this.villageName = villageName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int flag = WorkFragment.DEFAULT_FLAG;
        WorkFragment workFragment = this.workFragment;
        String villageName = this.villageName;
        // Throws if no fragment was captured. villageName is passed through StringConverter before
        // navigation.
        Intrinsics.checkNotNullParameter(workFragment, "this$0");
        workFragment.navigateToHouses(StringConverter.convert(villageName));
        // Dismissed only after navigation has been requested.
        dialog.dismiss();
    }
}

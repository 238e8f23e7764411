/*
 * Dialog button handler that opens the house list for the single captured village, then dismisses
 * the dialog.
 */
package app.work;

import android.content.DialogInterface;

import com.brirador.app.screen.work.WorkFragment;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final WorkFragment workFragment;
    public final String villageName;

    public DialogConfirmListener(WorkFragment workFragment, String villageName) {
        this.workFragment = workFragment;
        this.villageName = villageName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WorkFragment workFragment = this.workFragment;
        String villageName = this.villageName;
        // Throws if no fragment was captured. villageName is wrapped in a one-item list before
        // navigation.
        Intrinsics.checkNotNullParameter(workFragment, "this$0");
        // Navigation is requested while the dialog is still showing, and dismissal follows. The
        // which argument is ignored, so any button wired to this listener does the same thing.
        workFragment.navigateToHouses(CollectionsKt.listOf(villageName));
        dialog.dismiss();
    }
}

/*
 * Dialog button listener that dismisses the dialog for any button; it holds no state, so one
 * DISMISS instance serves every dialog.
 */
package app.bugreport;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener
{
    public static final DismissListener DISMISS = new DismissListener();


    @Override
    public final void onClick( final DialogInterface dialog, final int which )
    {
        dialog.dismiss();
    }
}

/*
 * Dialog button listener that dismisses the dialog whichever button was pressed. The two shared
 * instances differ only in the class they read from first: kind 0 reads from MainActivity, and
 * every other kind reads from VillageManagerFragment.
 */
package app.bugreport;

import android.content.DialogInterface;

import com.brirador.app.screen.main.MainActivity;
import com.brirador.app.screen.villages_manager.view.VillageManagerFragment;

public final class DialogDismissListener implements DialogInterface.OnClickListener
{
    public final int kind;

    public DialogDismissListener( int kind )
    {
        this.kind = kind;
    }

    public static final DialogDismissListener MAIN_DISMISS = new DialogDismissListener( 0 );
    public static final DialogDismissListener VILLAGES_DISMISS = new DialogDismissListener( 1 );


    @Override
    public final void onClick( DialogInterface dialog, int which )
    {
        switch ( kind )
        {
            case 0:
            {
                // Reading the field makes sure the owning class is initialized.
                int marker = MainActivity.UNUSED_FLAG;
                dialog.dismiss();
                break;
            }

            // Any kind other than 0 takes this branch, not only 1.
            default:
            {
                int marker = VillageManagerFragment.DEFAULT_INDEX;
                dialog.dismiss();
                break;
            }
        }
    }
}

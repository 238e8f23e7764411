package app.watersource.ui;

import android.content.DialogInterface;

/**
 * Dialog button listener that either does nothing or dismisses the dialog
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {

    /**
     * Does nothing when clicked
     */
    public static final DialogDismissListener NO_OP = new DialogDismissListener(0);

    /**
     * Dismisses the dialog when clicked
     */
    public static final DialogDismissListener DISMISS = new DialogDismissListener(1);

    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        // Only kind 0 does nothing. Every other value, not just 1, dismisses the dialog.
        switch (kind) {
            case 0 -> {
                // No-op
            }
            default -> {
                dialogInterface.dismiss();
            }
        }
    }
}

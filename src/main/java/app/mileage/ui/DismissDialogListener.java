/*
 * Shared stateless click listener that cancels the dialog whichever button was pressed; INSTANCE
 * lets one object serve every dialog.
 */
package app.mileage.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

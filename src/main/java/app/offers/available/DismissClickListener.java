/*
 * Closes the dialog on any button press, whichever button it is. The shared INSTANCE carries no
 * state.
 */
package app.offers.available;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

/*
 * Stateless dialog button handler shared through INSTANCE; any click just dismisses the dialog it
 * came from.
 */
package app.trip.pickup;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
  public static final DismissDialogListener INSTANCE = new DismissDialogListener();

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }
}

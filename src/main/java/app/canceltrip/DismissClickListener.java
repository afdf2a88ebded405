/*
 * Shared, stateless dialog button handler that closes whichever dialog was clicked, ignoring the
 * button index it receives.
 */
package app.canceltrip;

import android.content.DialogInterface;

import com.miroro.sparkdriver.features.help.HelpActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
  public static final DismissClickListener INSTANCE = new DismissClickListener();

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int i) {
    String logTag = HelpActivity.LOG_TAG;
    dialogInterface.dismiss();
  }
}

/*
 * Handles the OK button of the reset confirmation dialog by requesting a password reset for the
 * email captured when the dialog was built.
 */
package app.login.listeners;

import android.content.DialogInterface;

import net.brivovex.ui.login.PasswordRequiredFragment;

public final class ResetConfirmPositiveListener implements DialogInterface.OnClickListener {

  public final PasswordRequiredFragment fragment;
  public final String email;

  public ResetConfirmPositiveListener(PasswordRequiredFragment fragment, String email) {
    this.fragment = fragment;
    this.email = email;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    fragment.listener.requestReset(email);
  }
}

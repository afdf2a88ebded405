/*
 * Shows a confirmation dialog before a password reset; only its OK button hands the email to
 * ResetConfirmPositiveListener to request the reset.
 */
package app.login.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import net.brivovex.ui.R;
import net.brivovex.ui.login.PasswordRequiredFragment;

/**
 * Asks for confirmation before requesting a password reset.
 */
public final class ResetConfirmDialogListener implements View.OnClickListener {

  public final PasswordRequiredFragment fragment;

  public ResetConfirmDialogListener(PasswordRequiredFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    // A dialog needs a context, so a click on a fragment with no context does nothing.
    if (fragment.getContext() != null) {
      // The email is read once, so the message and the later request use the same address.
      final String email = fragment.sdkHelper.getEmail();
      new AlertDialog.Builder(fragment.getContext())
          .setTitle(R.string.faui_are_you_sure)
          .setMessage(fragment.getString(R.string.faui_we_will_send_reset, email))
          .setNegativeButton(R.string.faui_cancel, null)
          .setPositiveButton(R.string.faui_ok, new ResetConfirmPositiveListener(fragment, email))
          .show();
    }
  }
}

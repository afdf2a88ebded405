package app.login.listeners;

import android.content.DialogInterface;

import net.brivovex.ui.login.ForgotPasswordActivity;

/**
 * Finishes the forgot password activity when the dialog button is clicked.
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener {

  public final ForgotPasswordActivity activity;

  public FinishActivityListener(ForgotPasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Any button closes the activity, since the button id is never checked.
    activity.finish();
  }
}

/*
 * Handles the password-required submit button by hiding the soft keyboard and then asking the
 * fragment to submit the entered password.
 */
package app.login.listeners;

import android.view.View;

import net.brivovex.ui.login.PasswordRequiredFragment;

/**
 * Hides the keyboard and submits the password.
 */
public final class PasswordRequiredButtonListener implements View.OnClickListener {

  public final PasswordRequiredFragment fragment;

  public PasswordRequiredButtonListener(PasswordRequiredFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // The keyboard is hidden first, using the clicked view.
    fragment.listener.hideSoftKeyboard(view);
    fragment.submitPassword();
  }
}
